package com.talmevex.expansion.weather;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Powder Snow Collapse
 * A player frozen for more than 140 ticks may fumble block breaking, losing the drops,
 * and standing on powder snow occasionally pulls the player down into it.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PowderSnowCollapseHandler {

    /**
     * Compared with >, so 141 is the first value that qualifies.
     */
    private static final int COLLAPSE_THRESHOLD = 140;

    @SubscribeEvent
    public static void onBlockBreakFrozen(BlockEvent.BreakEvent event) {
        if (!RVConfig.powderSnowCollapse) return;
        if (event.getLevel().m_5776_()) return;
        Player player = event.getPlayer();
        if (player == null) return;

        // 40% per break once over the threshold. This applies to any block, not only powder snow.
        if (player.m_146888_() > COLLAPSE_THRESHOLD
                && player.m_9236_().f_46441_.m_188501_() < 0.40f) {
            // Cancelling stops the normal break. The block is then removed directly with false
            // passed to m_46961_.
            event.setCanceled(true);
            // Destroy the block without drops instead
            event.getLevel().m_46961_(event.getPos(), false);
            RVNotifier.sendInfo(player, Component.m_237115_(
                    "talmevex.powder_snow_collapse.numb"), true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.powderSnowCollapse) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        // Checked only when f_19797_ is a multiple of 20.
        if (player.f_19797_ % 20 != 0) return;

        BlockPos below = player.m_20183_().m_7495_();
        // At 15% per check, a player standing still is pulled down on average once every 20 / 0.15
        // ≈ 133 ticks.
        if (player.m_9236_().m_8055_(below).m_60713_(Blocks.f_152499_)
                && player.m_9236_().f_46441_.m_188501_() < 0.15f) {
            // 15% chance to pull the player down — simulate brief collapse dip
            player.m_20334_(0, -0.45, 0);
            // Motion is replaced, not added, so any horizontal speed is dropped.
            player.f_19864_ = true;
        }
    }
}
