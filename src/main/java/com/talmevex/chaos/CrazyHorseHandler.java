/*
 * At the end of each server level tick, looks for players riding an AbstractHorse and checks
 * whether that horse's scheduled game time has come. If so, it reschedules the horse, gives it a
 * horizontal velocity of 1.2 in a random direction, and on a 0.25 roll throws the rider along the
 * same heading. The only shared state is the map from horse UUID to the next game time at which
 * the horse may act.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Horses randomly rebel and surge in a random direction while a rider is mounted.
 * Config: crazyHorse
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CrazyHorseHandler {

    /**
     * The map is keyed by horse rather than rider, so changing riders does not reset the wait, and
     * nothing here removes entries.
     */
    private static final Map<UUID, Long> NEXT_REBEL = new HashMap<>();
    private static final int MIN_INTERVAL = 60;    // 3 s minimum between rebels
    private static final int MAX_INTERVAL = 160;   // up to 8 s
    private static final double SURGE_SPEED = 1.2;
    private static final double THROW_CHANCE = 0.25; // 25% chance rebel throws rider
    private static final float THROW_DAMAGE = 4.0f;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.crazyHorse) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;

        long now = serverLevel.m_46467_();

        for (ServerPlayer playerEntity : serverLevel.m_6907_()) {
            if (playerEntity.m_20202_() instanceof AbstractHorse horse) {
                UUID horseUUID = horse.m_20148_();
                // The default of 0 means a horse not yet in the map acts on its first check.
                long nextRebel = NEXT_REBEL.getOrDefault(horseUUID, 0L);

                if (now < nextRebel) continue;

                // Schedule next rebel
                long interval = MIN_INTERVAL + serverLevel.f_46441_.m_188503_(MAX_INTERVAL - MIN_INTERVAL);
                // The horse is rescheduled before the surge, so the next attempt is delayed
                // whether or not the rider is thrown.
                NEXT_REBEL.put(horseUUID, now + interval);

                // Give the horse a surge of horizontal velocity
                float randomYaw = serverLevel.f_46441_.m_188501_() * 360.0f;
                double rad = Math.toRadians(randomYaw);
                // Sine on x and cosine on z give a heading scaled to 1.2 with no vertical part; a
                // yaw of 90 degrees gives about (1.2, 0, 0).
                Vec3 surge = new Vec3(Math.sin(rad) * SURGE_SPEED, 0, Math.cos(rad) * SURGE_SPEED);
                horse.m_20256_(surge);
                horse.f_19812_ = true;

                // 25% chance to throw rider
                if (serverLevel.f_46441_.m_188500_() < THROW_CHANCE) {
                    playerEntity.m_8127_();
                    // The rider follows the horse's heading at 0.8 of its speed, with 0.7 upward;
                    // for a yaw of 90 degrees that is about (0.96, 0.7, 0).
                    playerEntity.m_20334_(surge.f_82479_ * 0.8, 0.7, surge.f_82481_ * 0.8);
                    playerEntity.f_19864_ = true;
                    RVNotifier.sendInfo(playerEntity, Component.m_237115_("talmevex.crazy_horse.thrown"), true);
                }
            }
        }
    }
}
