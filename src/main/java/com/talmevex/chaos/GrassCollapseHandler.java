/*
 * Once every 20 game ticks, for a server player standing on the ground, gives a 3% chance that the
 * grass block directly below them becomes a falling block entity. The block under that one falls
 * too when it is dirt or grass.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GrassCollapseHandler {

    /** Probability per 20-tick check that the grass block under the player collapses. */
    private static final double COLLAPSE_CHANCE = 0.03;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.grassCollapse) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;
        if (!player.m_20096_()) return;
        // The level's game time is used rather than a per-player count, so every player is checked
        // on the same tick.
        if (player.m_9236_().m_46467_() % 20 != 0) return; // check once per second

        Level level = player.m_9236_();
        BlockPos standingOn = player.m_20183_().m_7495_();
        BlockState state = level.m_8055_(standingOn);
        if (!state.m_60713_(Blocks.f_50440_)) return;
        if (level.f_46441_.m_188500_() >= COLLAPSE_CHANCE) return;

        // Turn the grass block into a falling block.
        BlockPos dirtPos = standingOn.m_7495_();
        // The lower block's state is read before anything is removed, so the falling entity gets
        // the state that was there.
        BlockState dirtState = level.m_8055_(dirtPos);

        // Remove the grass block.
        level.m_7471_(standingOn, false);
        FallingBlockEntity.m_201971_(level, standingOn, state);

        // Underlying dirt/grass_block also falls into the pit.
        if (dirtState.m_60713_(Blocks.f_50493_) || dirtState.m_60713_(Blocks.f_50440_)) {
            level.m_7471_(dirtPos, false);
            FallingBlockEntity.m_201971_(level, dirtPos, dirtState);
        }
    }
}
