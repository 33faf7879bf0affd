/*
 * On a main-hand right-click whose block matches Blocks.f_50255_, rolls 0.2. On success it deals
 * 2.0 damage to the player, applies two effects for 80 and 120 ticks, plays a sound at the block
 * and sends a notice. No state is kept between events.
 */
package com.talmevex.expansion.potions;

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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Brewing Volatility - using a brewing stand can release harmful fumes.
 * Server-side: chance on interact.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BrewingVolatilityHandler {

    @SubscribeEvent
    public static void onBrewingStandInteract(PlayerInteractEvent.RightClickBlock event) {
        if (!RVConfig.brewingVolatility) return;
        // RightClickBlock is posted once per hand, so this keeps one click from rolling twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        Level level = event.getLevel();
        if (level.m_5776_()) return;

        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        if (!state.m_60713_(Blocks.f_50255_)) return;

        // ~20% chance: toxic fumes
        if (level.f_46441_.m_188501_() < 0.2f) {
            Player player = event.getEntity();
            // The roll is drawn before this null check, so a null player still consumes a random
            // value but nothing else happens.
            if (player != null) {
                player.m_6469_(player.m_269291_().m_269425_(), 2.0f);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 80, 0));
                // At 20 ticks per second the two effects last 4 and 6 seconds, so the second
                // outlives the first by 2 seconds.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0));
                level.m_5594_(null, pos, SoundEvents.f_11772_, SoundSource.BLOCKS, 1.0f, 0.5f);
                RVNotifier.sendInfo(player, Component.m_237115_("talmevex.brewing_volatility.fumes"), true);
            }
        }
    }
}
