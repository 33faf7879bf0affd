package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FragileLaddersHandler {

    /** Chance per 10-tick check while climbing that the ladder snaps. */
    private static final double BREAK_CHANCE = 0.02;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.fragileLadders) return;
        // Acting only on the END phase keeps this to one check per tick instead of two.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        // Only care about climbing.
        if (!player.m_6147_()) return;
        // Must be actively moving vertically.
        if (Math.abs(player.m_20184_().f_82480_) < 0.02) return;
        // Only check once every 10 ticks.
        if (player.f_19797_ % 10 != 0) return;

        Level level = player.m_9236_();
        // Only the block at pos is tested, so a ladder the player is next to but not inside is
        // never broken.
        BlockPos pos = player.m_20183_();
        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof LadderBlock)) return;

        // A 2% roll every 10 ticks means steady climbing averages one snap per 50 checks, about
        // 500 ticks.
        if (level.f_46441_.m_188500_() < BREAK_CHANCE) {
            // Ladder snaps. Drop it as an item.
            level.m_46961_(pos, true);
        }
    }
}
