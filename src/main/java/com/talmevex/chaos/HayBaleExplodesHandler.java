/*
 * Turns breaking a Blocks.f_50335_ block into a power-3 explosion at the block's centre while
 * RVConfig.hayBaleExplodes is on. The break is cancelled and the block is set to Blocks.f_50016_
 * before the blast is created.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HayBaleExplodesHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.hayBaleExplodes) return;
        if (event.getLevel().m_5776_()) return;
        // The pattern variable supplies the ServerLevel used for both the placement and the
        // explosion; a level of any other type returns here.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!event.getState().m_60713_(Blocks.f_50335_)) return;

        // Cancelling the break and clearing the block is what keeps the bale from dropping.
        BlockPos pos = event.getPos();
        event.setCanceled(true);
        // This uses Blocks.f_50016_'s default state with flag 3, the same placement call the tests
        // use to set blocks.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

        // Centred like the door blast, so pos (10, 64, -3) gives (10.5, 64.5, -2.5), but with
        // power 3.0 and no source entity.
        level.m_254849_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                3.0F, Level.ExplosionInteraction.TNT);
    }
}
