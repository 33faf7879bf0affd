/*
 * Handles a Forge block-break event when sporeFlowerAllergy is on, the broken state has either of
 * two BlockTags, a player is attached and m_21205_ is not Items.f_42574_. On a 30% roll it sets
 * the player's motion to a random direction of length 0.65 in the first and third components with
 * a fixed 0.30 in the second. It also applies an effect, plays a sound at the player and sends a
 * message.
 */
package com.talmevex.expansion.vegetation;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Spore Flower Allergy
 * Breaking certain plants without the right tool in hand may make the player sneeze,
 * knocking them in a random direction and applying a brief effect.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SporeFlowerAllergyHandler {

    @SubscribeEvent
    public static void onFlowerBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.sporeFlowerAllergy) return;
        if (event.getLevel().m_5776_()) return;
        BlockState state = event.getState();
        // A state carrying either tag passes; only one with neither returns here.
        if (!state.m_204336_(BlockTags.f_13041_) && !state.m_204336_(BlockTags.f_13037_)) return;

        Player player = event.getPlayer();
        if (player == null) return;
        // Holding Items.f_42574_ ends the handler before any random roll is drawn, so it also
        // leaves the random sequence untouched.
        if (player.m_21205_().m_150930_(Items.f_42574_)) return;

        if (player.m_9236_().f_46441_.m_188501_() < 0.30f) {
            // Sneeze knockback
            double knockAngle = player.m_9236_().f_46441_.m_188500_() * 2 * Math.PI;
            player.m_20334_(
                    Math.cos(knockAngle) * 0.65,
                    0.30,
                    Math.sin(knockAngle) * 0.65);
            player.f_19864_ = true;
            // MobEffectInstance takes effect, duration in ticks and amplifier: 120 ticks is six
            // seconds at 20 ticks per second, at amplifier 0.
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19613_, 120, 0));
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12178_,
                    SoundSource.PLAYERS, 1.0f, 1.0f);
            RVNotifier.sendInfo(player, Component.m_237115_(
                    "talmevex.spore_flower_allergy.sneezed"), true);
        }
    }
}
