/*
 * Every 1200 game ticks on the server, scans cows, sheep, pigs and chickens near each player; each
 * animal that passes a 15% roll searches the blocks around it for a closed fence gate and opens
 * the first one found with a sound. Once a gate opens, that player's scan ends.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Once every 60 seconds, each farm animal (cow, sheep, pig, chicken)
 * within 48 blocks of a player has a 15% chance to open a closed fence gate
 * near where it's standing, letting it out.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EscapingAnimalsHandler {

    /**
     * Compared with a uniform roll in [0, 1): a roll of 0.15 or more skips the animal, so about 15
     * in 100 animals go on to the gate search.
     */
    private static final double BREAK_CHANCE = 0.15;
    /**
     * The player's bounding box grows by 48 blocks on every axis, vertical included.
     */
    private static final int RADIUS = 48;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.escapingAnimals) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        // 1200 ticks is 60 seconds at the standard 20 ticks per second.
        if (event.level.m_46467_() % 1200 != 0) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;

        for (ServerPlayer player : serverLevel.m_6907_()) {
            AABB box = player.m_20191_().m_82400_(RADIUS);
            List<Animal> animals = serverLevel.m_6443_(Animal.class, box,
                    e -> e instanceof Cow || e instanceof Sheep || e instanceof Pig || e instanceof Chicken);

            // An animal inside the boxes of two players is listed and rolled once for each of
            // them.
            for (Animal animal : animals) {
                if (serverLevel.f_46441_.m_188500_() >= BREAK_CHANCE) continue;

                // Find a closed fence gate within 2 blocks
                BlockPos animalPos = animal.m_20183_();
                boolean opened = false;

                // Offsets of -2..2 horizontally and -1..1 vertically give a 5x3x5 box of 75
                // positions, and the first closed gate in iteration order is the one opened.
                for (BlockPos check : BlockPos.m_121940_(
                        animalPos.m_7918_(-2, -1, -2),
                        animalPos.m_7918_(2, 1, 2))) {
                    BlockState state = serverLevel.m_8055_(check);
                    if (state.m_60734_() instanceof FenceGateBlock
                            && !state.m_61143_(FenceGateBlock.f_53341_)) {
                        // Flag 3 updates neighbours and sends the change to clients, and only the
                        // open property of the existing state is changed.
                        serverLevel.m_7731_(check, state.m_61124_(FenceGateBlock.f_53341_, true), 3);
                        serverLevel.m_5594_(null, check, SoundEvents.f_11873_, SoundSource.BLOCKS, 1.0f, 1.0f);
                        opened = true;
                        break;
                    }
                }

                if (opened) break; // one gate opened per player per scan
            }
        }
    }
}
