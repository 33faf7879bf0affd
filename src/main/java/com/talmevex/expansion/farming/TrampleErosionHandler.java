/*
 * Two handlers degrade farmland and crops. A trample event is cancelled, and the farmland is
 * replaced with one of two blocks chosen by a 50/50 roll. Any crop directly above is then removed
 * with m_46961_. Separately, a sprinting player is checked every 10 ticks, and on a 30% roll the
 * crop at their block position is removed the same way. Both paths send the same notice.
 */
package com.talmevex.expansion.farming;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TrampleErosionHandler {

    // Trampling farmland replaces it with one of two compacted blocks and uproots any crop on top.
    @SubscribeEvent
    public static void onFarmlandTrample(BlockEvent.FarmlandTrampleEvent event) {
        if (!RVConfig.trampleErosion) return;
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        BlockPos pos = event.getPos();
        // Cancelling the trample leaves this handler's replacement as the only change made to the
        // farmland block.
        event.setCanceled(true);
        BlockState compacted = level.f_46441_.m_188499_()
                ? Blocks.f_50546_.m_49966_()
                : Blocks.f_49994_.m_49966_();
        level.m_7731_(pos, compacted, 3);

        BlockPos cropPos = pos.m_7494_();
        // The block above is read after the farmland has already been replaced. Only a crop there
        // is removed; any other block is left alone.
        if (level.m_8055_(cropPos).m_60734_() instanceof CropBlock) {
            level.m_46961_(cropPos, false);
        }
        // The trampler may be a non-player entity. In that case the block changes still happen,
        // but no notice is sent.
        if (event.getEntity() instanceof Player player) {
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.trample_erosion.compacted"), true);
        }
    }

    // Sprinting through crops has an occasional chance to destroy the crop underfoot.
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.trampleErosion) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;
        if (!player.m_20142_()) return;
        // With a 30% roll on every 10th tick, continuous sprinting through crops removes about one
        // crop every 33 ticks on average (10 / 0.3).
        if (player.f_19797_ % 10 != 0) return;

        BlockPos pos = player.m_20183_();
        BlockState state = player.m_9236_().m_8055_(pos);
        if (!(state.m_60734_() instanceof CropBlock)) return;
        if (player.m_9236_().f_46441_.m_188501_() >= 0.3f) return;

        player.m_9236_().m_46961_(pos, false);
        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.trample_erosion.compacted"), true);
    }
}
