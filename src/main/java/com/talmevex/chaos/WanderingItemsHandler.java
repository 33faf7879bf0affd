package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * WanderingItemsHandler — dropped items drift slowly in random horizontal directions.
 *
 * <p>Every 200 ticks (10 seconds), scan {@link ItemEntity} instances within RADIUS of any player.
 * Items with age > MIN_AGE are, with a one-in-three chance, given a small velocity nudge
 * (0.04 blocks/tick) toward a random horizontal neighbour if that neighbour is air with a
 * solid block below it.
 *
 * <p>Config key: {@code wanderingItems}.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WanderingItemsHandler {

    private static final double DRIFT_SPEED = 0.04;
    private static final int CHECK_INTERVAL = 200; // every 10 seconds
    private static final int MIN_AGE = 60; // leave items younger than 3s alone
    private static final int RADIUS = 48;

    private static final Direction[] HORIZONTALS = {
        Direction.NORTH, Direction.SOUTH,
        Direction.EAST,  Direction.WEST
    };

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.wanderingItems) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        // Each level uses its own game time, so it runs the scan only on ticks that are multiples
        // of 200.
        if (event.level.m_46467_() % CHECK_INTERVAL != 0) return;
        if (!(event.level instanceof ServerLevel level)) return;

        for (ServerPlayer player : level.m_6907_()) {
            // The box reaches 48 blocks beyond the player's bounding box on every side.
            AABB box = player.m_20191_().m_82400_(RADIUS);
            // Age must be strictly greater than 60; an item aged exactly 60 is skipped.
            List<ItemEntity> items = level.m_6443_(ItemEntity.class, box,
                    item -> item.m_32059_() > MIN_AGE);

            // No set of handled items is kept, so an item near two players can be rolled, and
            // nudged, once per player in the same scan.
            for (ItemEntity item : items) {
                // Only drift on a random chance (~33%) to avoid all items moving at once
                if (level.f_46441_.m_188503_(3) != 0) continue;

                BlockPos pos = item.m_20183_();
                // Pick a random neighbour; drift only if it is air with a solid block below it
                Direction dir = HORIZONTALS[level.f_46441_.m_188503_(HORIZONTALS.length)];
                BlockPos neighbor = pos.m_121945_(dir);
                // The neighbour must be air over a solid-like block, so items are never pushed
                // into a block or toward a drop.
                if (level.m_8055_(neighbor).m_60795_()
                        && level.m_8055_(neighbor.m_7495_()).m_280296_()) {
                    Vec3 vel = item.m_20184_();
                    // Adds to the current velocity instead of replacing it, and leaves vertical
                    // speed alone.
                    item.m_20334_(
                            vel.f_82479_ + dir.m_122429_() * DRIFT_SPEED,
                            vel.f_82480_,
                            vel.f_82481_ + dir.m_122431_() * DRIFT_SPEED);
                }
            }
        }
    }
}
