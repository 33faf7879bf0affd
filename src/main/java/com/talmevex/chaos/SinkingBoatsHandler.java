package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Boats floating in water near players are pushed downward every few ticks
 * so they gradually sink.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SinkingBoatsHandler {

    // Downward speed given to a boat in water on each scan.
    private static final double SINK_SPEED = 0.035D;
    // How many blocks of radius around each player to scan for boats.
    private static final int RADIUS = 64;
    // How often (ticks) we run the boat scan (every 5 ticks to reduce load).
    private static final int INTERVAL = 5;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.sinkingBoats) return;

        if (event.phase != TickEvent.Phase.END) return;

        if (event.level.m_5776_()) return;
        // The scan runs only on game times divisible by 5.
        if (event.level.m_46467_() % INTERVAL != 0) return;

        if (!(event.level instanceof ServerLevel serverLevel)) return;

        // Scan for boats near any player.
        for (ServerPlayer player : serverLevel.m_6907_()) {
            // Grows the player's box by 64 on every side, about a 129-block cube. Overlapping
            // players can find the same boat more than once in one scan.
            AABB box = player.m_20191_().m_82400_(RADIUS);
            List<Boat> boats = serverLevel.m_45976_(Boat.class, box);

            for (Boat boat : boats) {
                // Only sink boats that are in water.
                FluidState fluid = serverLevel.m_6425_(boat.m_20183_());
                // Both fluid types are accepted, and an empty fluid state is excluded first.
                boolean inWater = !fluid.m_76178_()
                        && (fluid.m_76152_() == Fluids.f_76193_
                            || fluid.m_76152_() == Fluids.f_76192_);

                if (!inWater) continue;

                // Apply a small downward push so it gradually sinks over a few seconds.
                Vec3 vel = boat.m_20184_();
                // Vertical speed is overwritten, not added, so a boat found by several scans still
                // moves at -0.035. Any upward motion is cancelled every fifth tick, and horizontal
                // motion is kept.
                boat.m_20334_(vel.f_82479_, -SINK_SPEED, vel.f_82481_);
                boat.f_19864_ = true;
            }
        }
    }
}
