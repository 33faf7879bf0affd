/*
 * Intercepts breaks of two specific block types on the server and, with a 5% chance, cancels the
 * break, plays a low-pitch sound and queues the position for a real break 40 ticks later. The
 * queue is a static concurrent map keyed by dimension and position. onBlockBreak adds entries, and
 * onServerTick removes those whose time has come, breaking the block with drops only if it is
 * still one of the two types. When the feature is turned off both methods return early, so queued
 * entries wait until it is turned back on.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GhostBlockHandler {

    /** Fraction of qualifying block breaks that become ghost blocks. */
    private static final double GHOST_CHANCE = 0.05;

    /**
     * As a record it has value equality, so one dimension and position always map to a single
     * queue entry.
     */
    private record PendingGhostBlock(ResourceKey<Level> dimension, BlockPos pos) {}

    /** Pending breaks: PendingGhostBlock → server game tick when the block is really broken. */
    private static final Map<PendingGhostBlock, Long> pendingBreaks = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.ghostBlock) return;
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        BlockState state = event.getState();
        if (state.m_60734_() != Blocks.f_50069_
                && state.m_60734_() != Blocks.f_50652_) return;

        if (serverLevel.f_46441_.m_188500_() >= GHOST_CHANCE) return;

        BlockPos pos = event.getPos().m_7949_();
        PendingGhostBlock key = new PendingGhostBlock(serverLevel.m_46472_(), pos);
        // A break at a position that is already queued is not cancelled, so it goes through
        // normally, even though this break also won its chance roll.
        if (pendingBreaks.containsKey(key)) return; // already tracking

        // Cancel the break; the block stays for now.
        event.setCanceled(true);
        // Play an eerie sound at the ghost block position.
        serverLevel.m_5594_(null, pos, SoundEvents.f_11708_, SoundSource.BLOCKS, 1.0f, 0.5f);

        // Schedule the real break 40 ticks from now (2 seconds).
        long breakAt = serverLevel.m_46467_() + 40L;
        // For example, a break cancelled at game time 5000 is due at 5040, and the tick handler
        // acts on the first tick where the time is 5040 or later.
        pendingBreaks.put(key, breakAt);

        if (event.getPlayer() instanceof ServerPlayer sp) {
            RVNotifier.sendInfo(sp, Component.m_237115_("talmevex.ghost_block.triggered"), true);
        }
    }

    /** Each server tick, check if any pending ghost blocks have expired and break them. */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (!RVConfig.ghostBlock) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (pendingBreaks.isEmpty()) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        // removeIf drops every entry for which the lambda returns true, which means once its level
        // is missing or its time is due, whether or not the block was broken.
        pendingBreaks.entrySet().removeIf(entry -> {
            PendingGhostBlock key = entry.getKey();
            ServerLevel level = server.m_129880_(key.dimension());
            // If the dimension's level is no longer available, the entry is discarded without any
            // break.
            if (level == null) return true;

            if (level.m_46467_() >= entry.getValue()) {
                BlockState current = level.m_8055_(key.pos());
                // If the block was replaced by another type in the meantime, it is left standing
                // and the entry is still removed.
                if (current.m_60734_() == Blocks.f_50069_
                        || current.m_60734_() == Blocks.f_50652_) {
                    // Passing true makes the real break drop the block's items.
                    level.m_46961_(key.pos(), true);
                }
                return true;
            }
            return false;
        });
    }
}
