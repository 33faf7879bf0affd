/*
 * Pushes experience orbs away from nearby players on the server every few game ticks. On a level
 * tick end whose game time is a multiple of the interval, orbs in a cube around each player are
 * collected, and a per-tick UUID set lets only the first listed player that reaches an orb push
 * it. The push adds a fixed-length vector, pointing from the player to the orb, onto the orb's
 * velocity and scales the result down to the cap if it is too fast.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * XPThiefHandler — experience orbs avoid the player and drift away.
 *
 * <p>Every {@value CHECK_INTERVAL} ticks, scan {@link ExperienceOrb} instances within
 * FLEE_RADIUS of any player.  Orbs within the radius have their velocity nudged
 * directly away from the player, capped at MAX_SPEED.
 *
 * <p>Config key: {@code xpThief}.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class XPThiefHandler {

    private static final double FLEE_RADIUS = 12.0;
    private static final double FLEE_SPEED = 0.3;
    private static final double MAX_SPEED = 0.5;
    private static final int CHECK_INTERVAL = 5;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.xpThief) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (level.m_46467_() % CHECK_INTERVAL != 0) return;

        Set<UUID> processedOrbs = new HashSet<>();

        for (Player player : level.m_6907_()) {
            AABB box = player.m_20191_().m_82400_(FLEE_RADIUS);
            List<ExperienceOrb> orbs = level.m_45976_(ExperienceOrb.class, box);

            for (ExperienceOrb orb : orbs) {
                if (!processedOrbs.add(orb.m_20148_())) continue;

                Vec3 orbPos = orb.m_20182_();
                Vec3 playerPos = player.m_20182_();
                Vec3 diff = orbPos.m_82546_(playerPos);
                // Skips an orb sitting on the player's position, where the difference has no
                // direction to normalise.
                if (diff.m_82556_() < 1e-6) continue;

                Vec3 fleeDir = diff.m_82541_().m_82490_(FLEE_SPEED);
                Vec3 currentVel = orb.m_20184_();
                Vec3 newVel = currentVel.m_82549_(fleeDir);

                // Cap to MAX_SPEED
                if (newVel.m_82553_() > MAX_SPEED) {
                    // Example: an orb moving at (0.18, 0, 0.24) and pushed by (0.18, 0, 0.24)
                    // reaches (0.36, 0, 0.48), length 0.6, and is scaled to (0.3, 0, 0.4), length
                    // 0.5.
                    newVel = newVel.m_82541_().m_82490_(MAX_SPEED);
                }
                orb.m_20256_(newVel);
            }
        }
    }
}
