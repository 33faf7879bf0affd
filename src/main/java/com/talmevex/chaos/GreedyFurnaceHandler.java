/*
 * Every 600th value of the level's m_46467_ counter, this code goes through the chunks around each
 * online player in one server level and may remove one item from slot 0 of each furnace block
 * entity found there. When an item is removed, players within 8 blocks are told. The scan runs per
 * player, but a set of positions shared across the whole pass makes sure each furnace is rolled at
 * most once, even where players' areas overlap. Nothing is kept between passes.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GreedyFurnaceHandler {
    private static final double CONSUME_CHANCE = 0.20;
    private static final int SCAN_RADIUS = 32;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.greedyFurnace) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        if (event.level.m_46467_() % 600 != 0) return;

        if (!(event.level instanceof ServerLevel serverLevel)) return;

        Set<BlockPos> checkedFurnaces = new HashSet<>();

        for (ServerPlayer player : serverLevel.m_6907_()) {
            BlockPos center = player.m_20183_();

            // The block range becomes chunk coordinates through an arithmetic shift, which floors.
            // At x = 100 it spans 68 >> 4 = 4 to 132 >> 4 = 8, which is five chunk columns. At x =
            // -10 the low end is -42 >> 4 = -3, not -2.
            int minCX = (center.m_123341_() - SCAN_RADIUS) >> 4;
            int maxCX = (center.m_123341_() + SCAN_RADIUS) >> 4;
            int minCZ = (center.m_123343_() - SCAN_RADIUS) >> 4;
            int maxCZ = (center.m_123343_() + SCAN_RADIUS) >> 4;

            for (int cx = minCX; cx <= maxCX; cx++) {
                for (int cz = minCZ; cz <= maxCZ; cz++) {
                    if (!serverLevel.m_7232_(cx, cz)) continue;
                    serverLevel.m_6325_(cx, cz).m_62954_().forEach((pos, be) -> {
                        if (!(be instanceof AbstractFurnaceBlockEntity furnace)) return;
                        // Set.add returns false for a position already seen in this pass, so a
                        // furnace in two players' areas gets only one roll.
                        if (!checkedFurnaces.add(pos)) return;

                        // The roll comes before the emptiness check, so a furnace with nothing in
                        // slot 0 still uses up a draw.
                        if (serverLevel.f_46441_.m_188500_() >= CONSUME_CHANCE) return;

                        ItemStack input = furnace.m_8020_(0);
                        if (input.m_41619_()) return;

                        input.m_41774_(1);
                        furnace.m_6836_(0, input);
                        furnace.m_6596_();

                        serverLevel.m_45976_(Player.class, new AABB(pos).m_82400_(8.0))
                                .forEach(p -> RVNotifier.sendInfo(p,
                                        Component.m_237115_("talmevex.greedy_furnace.consumed"), true));
                    });
                }
            }
        }
    }
}
