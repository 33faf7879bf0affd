/*
 * Every 600th value of the level's m_46467_ counter, this code goes through the hopper block
 * entities in chunks near online players. Each hopper that passes a DROP_CHANCE roll ejects one
 * item from its first non-empty slot as an item entity, placed beside a randomly chosen horizontal
 * side. A set of positions shared across all players in the pass stops one hopper from being
 * rolled twice when scan areas overlap. The set is rebuilt on each pass, so no state carries over
 * between passes.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GreedyHopperHandler {
    private static final double DROP_CHANCE = 0.20;
    private static final int SCAN_RADIUS = 32;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.greedyHopper) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        if (event.level.m_46467_() % 600 != 0) return;

        if (!(event.level instanceof ServerLevel serverLevel)) return;

        Set<BlockPos> checkedHoppers = new HashSet<>();

        for (ServerPlayer player : serverLevel.m_6907_()) {
            BlockPos center = player.m_20183_();
            // The box is built on all three axes, but only its X and Z bounds feed the chunk range
            // below. Those bounds are already whole numbers, so Math.floor leaves them unchanged,
            // and the shift then floors to chunk coordinates.
            AABB area = new AABB(
                    center.m_123341_() - SCAN_RADIUS, center.m_123342_() - SCAN_RADIUS, center.m_123343_() - SCAN_RADIUS,
                    center.m_123341_() + SCAN_RADIUS, center.m_123342_() + SCAN_RADIUS, center.m_123343_() + SCAN_RADIUS);

            int minCX = (int) Math.floor(area.f_82288_) >> 4;
            int maxCX = (int) Math.floor(area.f_82291_) >> 4;
            int minCZ = (int) Math.floor(area.f_82290_) >> 4;
            int maxCZ = (int) Math.floor(area.f_82293_) >> 4;

            for (int cx = minCX; cx <= maxCX; cx++) {
                for (int cz = minCZ; cz <= maxCZ; cz++) {
                    if (!serverLevel.m_7232_(cx, cz)) continue;
                    LevelChunk chunk = serverLevel.m_6325_(cx, cz);
                    chunk.m_62954_().forEach((pos, be) -> {
                        if (!(be instanceof HopperBlockEntity hopper)) return;
                        // A position already added in this pass makes add return false, so each
                        // hopper is rolled once however many players are near it.
                        if (!checkedHoppers.add(pos)) return;

                        if (serverLevel.f_46441_.m_188500_() >= DROP_CHANCE) return;

                        // The loop walks slots from index 0 and breaks after the first non-empty
                        // one, so at most one item leaves a hopper per pass.
                        for (int i = 0; i < hopper.m_6643_(); i++) {
                            ItemStack stack = hopper.m_8020_(i);
                            if (stack.m_41619_()) continue;

                            // m_41620_(1) takes one item off the stack into ejected. The remaining
                            // stack is then written back into the same slot.
                            ItemStack ejected = stack.m_41620_(1);
                            hopper.m_6836_(i, stack);
                            hopper.m_6596_();

                            Direction[] horizontals = {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};
                            Direction side = horizontals[serverLevel.f_46441_.m_188503_(4)];
                            // Worked example: for a side whose m_122429_ is 1 and m_122431_ is 0,
                            // a hopper at x = 10, z = 4 drops the item at x = 11.2, z = 4.5. That
                            // is 0.7 past the block centre on that side.
                            double ox = pos.m_123341_() + 0.5 + side.m_122429_() * 0.7;
                            double oz = pos.m_123343_() + 0.5 + side.m_122431_() * 0.7;

                            ItemEntity drop = new ItemEntity(serverLevel, ox, pos.m_123342_() + 0.5, oz, ejected);
                            serverLevel.m_7967_(drop);
                            break;
                        }
                    });
                }
            }
        }
    }
}
