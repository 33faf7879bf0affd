/*
 * Handles main-hand right-clicks on one block type. When that block's level property is 7 or more
 * and a 35% roll passes, it applies two effects to the player and pushes them away from the block.
 * It also sets the motion flag and plays a sound with a notice. The event is left uncancelled.
 */
package com.talmevex.expansion.farming;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ComposterFermentHandler {

    // Interacting with a full composter has a chance to vent at the player, disorienting and knocking them back.
    @SubscribeEvent
    public static void onComposterInteract(PlayerInteractEvent.RightClickBlock event) {
        if (!RVConfig.composterFerment) return;
        // Forge fires this event once per hand, so filtering to the main hand keeps a single click
        // from rolling twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        Level level = event.getLevel();
        if (level.m_5776_()) return;

        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        if (!state.m_60713_(Blocks.f_50715_)) return;
        int composterLevel = state.m_61143_(ComposterBlock.f_51913_);
        if (composterLevel < 7) return;
        if (level.f_46441_.m_188501_() >= 0.35f) return;

        Player player = event.getEntity();
        if (player == null) return;
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 160, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0));
        // The push direction is the unit vector from Vec3.m_82512_(pos) to the player. If that
        // vector is (1, 0, 0), the new velocity is (0.8, 0.4, 0): the horizontal parts are scaled
        // by 0.8, and the vertical part is always the fixed 0.4.
        Vec3 diff = player.m_20182_().m_82546_(Vec3.m_82512_(pos)).m_82541_();
        player.m_20334_(diff.f_82479_ * 0.8, 0.4, diff.f_82481_ * 0.8);
        player.f_19864_ = true;
        level.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 1.0f, 0.5f);
        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.composter_ferment.vent"), true);
    }
}
