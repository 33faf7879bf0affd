package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * WallClimbHandler — zombies and skeletons can climb walls when their target is above them.
 *
 * <p>Every tick, iterate over mobs of type Zombie/AbstractSkeleton near any player.
 * If the mob has a target more than half a block above it, and the mob is horizontally
 * adjacent to a solid block, set its upward velocity to climb.
 *
 * <p>Config key: {@code wallClimb}.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WallClimbHandler {

    private static final double CLIMB_SPEED = 0.25; // ~5 blocks/second upward
    private static final int RADIUS = 32;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.wallClimb) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        if (!(event.level instanceof ServerLevel level)) return;

        // A mob near several players is visited once per player in the same tick. Since it gets a
        // fixed vertical speed, the result is the same.
        for (ServerPlayer player : level.m_6907_()) {
            // The box reaches 32 blocks beyond the player's bounding box on every side; targeting
            // mobs further out never climb.
            AABB box = player.m_20191_().m_82400_(RADIUS);
            List<Monster> mobs = level.m_6443_(Monster.class, box,
                    m -> m instanceof Zombie
                      || m instanceof AbstractSkeleton);

            for (Monster mob : mobs) {
                // Mobs without a target never climb.
                if (mob.m_5448_() == null) continue;
                // Is the target above the mob?
                if (mob.m_5448_().m_20186_() <= mob.m_20186_() + 0.5) continue;

                // Is the mob adjacent to a solid surface?
                boolean wallAdjacent = false;
                BlockPos mobPos = mob.m_20183_();
                // Only the four blocks level with the mob's own block position count as a wall;
                // blocks above it or on a diagonal are not checked.
                for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
                    BlockState adj = level.m_8055_(mobPos.m_121945_(dir));
                    if (adj.m_280296_()) { wallAdjacent = true; break; }
                }

                if (wallAdjacent) {
                    Vec3 vel = mob.m_20184_();
                    // Vertical speed is replaced, not added, so climbing stays at 0.25 per tick
                    // however long it lasts. Horizontal speed is kept.
                    mob.m_20334_(vel.f_82479_, CLIMB_SPEED, vel.f_82481_);
                    mob.f_19812_ = true;
                }
            }
        }
    }
}
