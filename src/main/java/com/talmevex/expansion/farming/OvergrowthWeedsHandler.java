/*
 * Two handlers share one config flag and one notice. Bonemeal on a crop that m_52307_ accepts is
 * cancelled, and the crop is replaced by another block. The bonemeal is still consumed outside
 * m_7500_, and the player takes 1 damage plus a 60-tick effect. Breaking such a crop with an empty
 * main hand deals the same damage and effect on a 25% roll.
 */
package com.talmevex.expansion.farming;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OvergrowthWeedsHandler {

    // Bonemealing a fully grown crop turns the block into a weed that stings the player.
    @SubscribeEvent
    public static void onBonemeal(BonemealEvent event) {
        if (!RVConfig.overgrowthWeeds) return;
        Level level = event.getLevel();
        if (level.m_5776_()) return;
        BlockState state = event.getBlock();
        if (!(state.m_60734_() instanceof CropBlock crop)) return;
        if (!crop.m_52307_(state)) return;

        BlockPos pos = event.getPos();
        // Cancelling suppresses the normal bonemeal handling. The stack is shrunk by hand below so
        // that the replacement still costs one item.
        event.setCanceled(true);
        level.m_7731_(pos, Blocks.f_50035_.m_49966_(), 3);
        Player player = event.getEntity();
        if (player != null) {
            if (!player.m_7500_()) {
                event.getStack().m_41774_(1);
                player.f_36096_.m_38946_();
            }
            player.m_6469_(player.m_269291_().m_269264_(), 1.0f);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 0));
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.overgrowth_weeds.stung"), true);
        }
    }

    // Harvesting a mature crop with bare hands has a chance to sting the player.
    @SubscribeEvent
    public static void onCropBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.overgrowthWeeds) return;
        if (event.getLevel().m_5776_()) return;
        BlockState state = event.getState();
        Player player = event.getPlayer();
        if (player == null) return;
        if (!(state.m_60734_() instanceof CropBlock crop)) return;
        if (!crop.m_52307_(state)) return;
        // Any item in the main hand, even one that is not a tool, exempts the player from the
        // sting.
        if (!player.m_21205_().m_41619_()) return;
        if (player.m_9236_().f_46441_.m_188501_() >= 0.25f) return;

        player.m_6469_(player.m_269291_().m_269555_(), 1.0f);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 0));
        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.overgrowth_weeds.stung"), true);
    }
}
