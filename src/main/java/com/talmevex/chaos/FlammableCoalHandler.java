package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * After coal sits on the ground for 30 seconds (600 ticks),
 * it has a 15% chance per inspection (once a second) to burn up
 * and place a fire block next to it.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FlammableCoalHandler {

    private static final int MIN_GROUND_TICKS = 600;
    private static final double IGNITE_CHANCE = 0.15;
    private static final int RADIUS = 48;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.flammableCoal) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        // Inspected every 20 ticks, once a second. At 15% per inspection, coal past 600 ticks
        // burns after about 6.7 seconds on average.
        if (event.level.m_46467_() % 20 != 0) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;

        // Coal near two players is found once for each of them, but rolled only once.
        Set<ItemEntity> inspected = new HashSet<>();
        for (ServerPlayer player : serverLevel.m_6907_()) {
            AABB box = player.m_20191_().m_82400_(RADIUS);
            List<ItemEntity> coalItems = serverLevel.m_6443_(ItemEntity.class, box,
                    e -> !e.m_32055_().m_41619_() && e.m_32055_().m_150930_(Items.f_42413_));

            for (ItemEntity coal : coalItems) {
                // Younger coal is skipped without a roll.
                if (coal.m_32059_() < MIN_GROUND_TICKS) continue;
                if (!inspected.add(coal)) continue;
                if (serverLevel.f_46441_.m_188500_() >= IGNITE_CHANCE) continue;

                // Ignite the coal — set the item on fire, then remove it
                BlockPos pos = coal.m_20183_();
                coal.m_20254_(10);
                coal.m_146870_();

                // Place a fire block in the first free neighbouring position
                for (BlockPos surround : new BlockPos[]{pos.m_122012_(), pos.m_122019_(), pos.m_122029_(), pos.m_122024_(), pos.m_7494_()}) {
                    if (serverLevel.m_8055_(surround).m_60795_()) {
                        serverLevel.m_7731_(surround, Blocks.f_50083_.m_49966_(), 3);
                        break;
                    }
                }
            }
        }
    }
}
