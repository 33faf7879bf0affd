package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When a player looks almost directly at an enderman that is targeting them,
 * the enderman and player swap positions.
 *
 * Triggered by the player's view being within a tight cone around the
 * enderman's eyes AND the enderman's current target being that player.
 * A per-player cooldown prevents repeated swaps.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EndermanMirrorHandler {

    /**
     * Endermen are searched in a box grown by this much on every side, so about 128 blocks across
     * around the player.
     */
    private static final double SCAN_RADIUS = 64.0;
    /**
     * At 20 ticks per second, 200 ticks keeps a player from swapping again for 10 seconds.
     */
    private static final long COOLDOWN_TICKS = 200;
    private static final int CHECK_INTERVAL = 10;

    /**
     * Keyed by player UUID and shared by all levels. Holds the game time from which each player
     * may swap again.
     */
    private static final Map<UUID, Long> COOLDOWNS = new HashMap<>();

    private static boolean isPlayerLookingAt(ServerPlayer player, EnderMan enderman) {
        Vec3 playerEyes = player.m_146892_();
        Vec3 toEnderman = enderman.m_146892_().m_82546_(playerEyes).m_82541_();
        Vec3 lookVec = player.m_20154_();

        // For unit vectors the dot product is the cosine of the angle between them, so 0.97 allows
        // roughly 14 degrees off centre.
        double dot = lookVec.m_82526_(toEnderman);
        return dot > 0.97;
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.endermanMirror) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;
        // Runs only on ticks that are multiples of 10, so a swap can come up to half a second
        // after the player starts looking.
        if (serverLevel.m_46467_() % CHECK_INTERVAL != 0) return;

        long now = serverLevel.m_46467_();

        for (ServerPlayer player : serverLevel.m_6907_()) {
            // A player with no entry defaults to 0 and is eligible at once.
            long cooldownEnd = COOLDOWNS.getOrDefault(player.m_20148_(), 0L);
            if (now < cooldownEnd) continue;

            AABB searchBox = player.m_20191_().m_82400_(SCAN_RADIUS);
            List<EnderMan> endermen = serverLevel.m_45976_(EnderMan.class, searchBox);

            for (EnderMan enderman : endermen) {

                // Must be aggro'd at this player
                if (enderman.m_5448_() != player) continue;

                // Must be looking almost directly at the enderman
                if (!isPlayerLookingAt(player, enderman)) continue;

                // Swap positions
                Vec3 playerPos = player.m_20182_();
                // Both positions are read before either teleport; otherwise the second move would
                // use the player's new spot.
                Vec3 endermanPos = enderman.m_20182_();

                player.m_6021_(endermanPos.f_82479_, endermanPos.f_82480_, endermanPos.f_82481_);
                enderman.m_6021_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);

                COOLDOWNS.put(player.m_20148_(), now + COOLDOWN_TICKS);
                RVNotifier.sendInfo(player, Component.m_237115_("talmevex.enderman_mirror.swapped"), false);
                // At most one swap per player per check.
                break;
            }
        }
    }
}
