package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stone Face — staring at a stone wall long enough applies Mining Fatigue II.
 * <p>
 * Each player tick we sample along the player's look vector up to 4 blocks.
 * If the first non-air block hit is stone-like, the stare counter increments.  After 3 seconds
 * of continuous staring the player receives Mining Fatigue II (10 s) and the stare
 * counter resets.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StoneFaceHandler {

    private static final int STARE_THRESHOLD = 60; // 3 seconds at 20 TPS

    /**
     * Entries are only ever put, never removed here, so each player seen keeps one.
     */
    private static final Map<UUID, Integer> stareTicks = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.stoneFace) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;

        UUID uuid = player.m_20148_();

        if (isLookingAtStoneWall(player)) {
            // The counter only grows across consecutive stone ticks. Any other tick resets it to 0
            // below.
            int ticks = stareTicks.getOrDefault(uuid, 0) + 1;
            stareTicks.put(uuid, ticks);

            // The equality test plus the reset give one trigger per 60 consecutive stone ticks.
            // Staring for 6 s triggers twice.
            if (ticks == STARE_THRESHOLD) {
                // 200 ticks is 10 s, and amplifier 1 is level II.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 200, 1, false, true));
                RVNotifier.sendInfo(player,
                    Component.m_237115_("talmevex.stone_face.triggered"),
                    true);
                stareTicks.put(uuid, 0); // reset after trigger
            }
        } else {
            stareTicks.put(uuid, 0);
        }
    }

    private static boolean isLookingAtStoneWall(ServerPlayer player) {
        Vec3 lookVec = player.m_20154_();
        Vec3 eyePos  = player.m_146892_();

        // Sample the first 4 blocks along look direction
        for (double d = 0.5; d <= 4.0; d += 0.5) {
            Vec3 checkPos = eyePos.m_82549_(lookVec.m_82490_(d));
            // Math.floor before the cast makes negative coordinates round down: -0.3 becomes block
            // -1, not 0.
            BlockPos bp   = new BlockPos((int) Math.floor(checkPos.f_82479_),
                                          (int) Math.floor(checkPos.f_82480_),
                                          (int) Math.floor(checkPos.f_82481_));
            BlockState state = player.m_9236_().m_8055_(bp);
            Block block      = state.m_60734_();

            // Must be stone-like
            if (block == Blocks.f_50069_
                    || block == Blocks.f_50652_
                    || block == Blocks.f_152550_
                    || block == Blocks.f_152551_) {
                return true;
            }
            // Stop raycasting at the first non-air block that isn't stone
            if (!state.m_60795_()) return false;
        }
        // This is reached only when all eight samples pass the non-stopping check without a stone
        // hit.
        return false;
    }
}
