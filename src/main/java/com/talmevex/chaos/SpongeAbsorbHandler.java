package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Sponge Absorb — having a sponge nearby slowly "absorbs" your drive.
 * <p>
 * Every 30 seconds, if a sponge or wet sponge is within 4 blocks of a player,
 * they lose 5 XP levels (or all remaining levels if fewer than 5 are held).
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpongeAbsorbHandler {

    private static final int CHECK_INTERVAL = 600; // 30 seconds at 20 TPS
    private static final int RADIUS = 4;

    /**
     * This is a per-player counter keyed by UUID. Entries are only ever put, never removed here.
     */
    private static final Map<UUID, Integer> timers = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.spongeAbsorb) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;

        UUID uuid = player.m_20148_();
        // A new player starts at 1, so their first check fires on their 600th handled tick.
        int tick = timers.getOrDefault(uuid, 0) + 1;

        if (tick >= CHECK_INTERVAL) {
            // Resetting to 0 and storing below means the next check comes another 600 ticks (30 s)
            // later.
            tick = 0;
            BlockPos center = player.m_20183_();
            boolean spongeNearby = false;

            // This scans a 9×9×9 cube (729 positions, -4..+4 on each axis) around the player's
            // block, stopping at the first match.
            outer:
            for (BlockPos p : BlockPos.m_121940_(
                center.m_7918_(-RADIUS, -RADIUS, -RADIUS),
                center.m_7918_(RADIUS, RADIUS, RADIUS)
            )) {
                Block b = player.m_9236_().m_8055_(p).m_60734_();
                if (b == Blocks.f_50056_ || b == Blocks.f_50057_) {
                    spongeNearby = true;
                    break outer;
                }
            }

            if (spongeNearby) {
                // Drain 5 levels or everything you have
                int levels = player.f_36078_;
                // The drain is min(levels, 5). With 3 levels held it changes by -3, and with 12 by
                // -5.
                if (levels >= 5) {
                    player.m_6749_(-5);
                } else {
                    player.m_6749_(-levels);
                }
                // The notice is sent whenever a sponge is found, even when the player holds 0
                // levels.
                RVNotifier.sendInfo(player,
                    Component.m_237115_("talmevex.sponge_absorb.drained"),
                    true);
            }
        }
        // The counter is stored on every tick, including the reset value.
        timers.put(uuid, tick);
    }
}
