/*
 * Applies two 120-tick effects, a sound and a notice to a player who is using a spyglass while
 * facing upward (pitch below -45) in daytime, where m_45527_ passes at their block position. Each
 * condition is a separate early return. The 25% roll runs only on every 20th value of m_21252_
 * after the first 20.
 */
package com.talmevex.expansion.exploration;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpyglassGlareHandler {

    // Looking up at the daytime sky through a spyglass has a chance to blind the player briefly.
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.spyglassGlare) return;
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        if (!player.m_6117_()) return;
        if (!player.m_21211_().m_150930_(Items.f_151059_)) return;
        if (player.m_146909_() >= -45.0f) return;
        if (!player.m_9236_().m_46461_()) return;
        if (!player.m_9236_().m_45527_(player.m_20183_())) return;
        // With m_21252_ above 20 and a multiple of 20, rolls happen only at values 40, 60, 80 and
        // so on. A value of exactly 20 is rejected here, so a brief glance never rolls.
        if (player.m_21252_() <= 20) return;
        if (player.m_21252_() % 20 != 0) return;
        if (player.m_9236_().f_46441_.m_188501_() < 0.25f) {
            player.m_5810_();
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 120, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 120, 0));
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_11937_, SoundSource.PLAYERS, 1.0f, 1.5f);
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.spyglass_glare.blinded"), true);
        }
    }
}
