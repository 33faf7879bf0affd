/*
 * Every 100 game ticks of each server level, scans the block entities in loaded chunks around each
 * player for furnace-type block entities whose block state has a boolean property set. Each one
 * found gets a 30% chance to place a fixed block in one random adjacent air position and to pass 3
 * to m_20254_ for every living entity within 3 blocks. The scan runs separately for each player,
 * so a furnace within range of two players gets two rolls per interval.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FurnaceBurnsAroundHandler {

    /** Per-interval probability a burning furnace ignites an adjacent block. */
    private static final double IGNITE_CHANCE = 0.30;

    /** Only scan once every 100 ticks (5 seconds). */
    private static final int INTERVAL = 100;

    /** Only scan within this horizontal radius of a player. */
    private static final int SCAN_RADIUS = 32;

    /** Radius around the furnace in which living entities are set on fire. */
    private static final float FIRE_RADIUS = 3f;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.furnaceBurnsAround) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        // Uses the level's game time, so for example time 12300 runs the scan and 12301 skips it.
        if (event.level.m_46467_() % INTERVAL != 0) return;
        if (!(event.level instanceof ServerLevel level)) return;

        for (ServerPlayer player : level.m_6907_()) {
            BlockPos playerPos = player.m_20183_();
            // Shifting right by 4 turns block coordinates into chunk coordinates and rounds down
            // for negatives: x = -5 gives (-37 >> 4) = -3 and (27 >> 4) = 1, so chunk columns -3
            // to 1 are scanned, a square rather than a circle.
            int minChunkX = (playerPos.m_123341_() - SCAN_RADIUS) >> 4;
            int maxChunkX = (playerPos.m_123341_() + SCAN_RADIUS) >> 4;
            int minChunkZ = (playerPos.m_123343_() - SCAN_RADIUS) >> 4;
            int maxChunkZ = (playerPos.m_123343_() + SCAN_RADIUS) >> 4;

            for (int cx = minChunkX; cx <= maxChunkX; cx++) {
                for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                    // Chunks for which m_7232_ is false are skipped, so m_6325_ is only asked for
                    // chunks that pass that check.
                    if (!level.m_7232_(cx, cz)) continue;
                    level.m_6325_(cx, cz).m_62954_().forEach((pos, be) -> {
                        if (!(be instanceof AbstractFurnaceBlockEntity)) return;
                        BlockState state = level.m_8055_(pos);
                        // The property's presence is checked before its value is read, because
                        // reading a property the state lacks would fail.
                        if (!state.m_61138_(BlockStateProperties.f_61443_)) return;
                        if (!state.m_61143_(BlockStateProperties.f_61443_)) return;
                        if (level.f_46441_.m_188500_() >= IGNITE_CHANCE) return;

                        Direction[] dirs = Direction.values();
                        // Picks one of the six directions uniformly, so up and down are as likely
                        // as the sides.
                        Direction dir = dirs[level.f_46441_.m_188503_(dirs.length)];
                        BlockPos targetPos = pos.m_121945_(dir);
                        BlockState targetState = level.m_8055_(targetPos);
                        // Only an air target is replaced, using flag 3; when the target is not air
                        // nothing is placed, but nearby entities are still affected below.
                        if (targetState.m_60795_()) {
                            level.m_7731_(targetPos, Blocks.f_50083_.m_49966_(), 3);
                        }
                        // Set entities near the furnace on fire.
                        AABB aoe = new AABB(pos).m_82400_(FIRE_RADIUS);
                        level.m_45976_(LivingEntity.class, aoe)
                                .forEach(e -> e.m_20254_(3));
                    });
                }
            }
        }
    }
}
