/*
 * Handles server-side hurt events whose victim is a Squid and whose source entity is a Player
 * within six blocks. It gives the player two timed effects, lowers the value read by m_20146_ by
 * 80 with a floor of 0, and sends a notice.
 */
package com.talmevex.expansion.aquatic;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Squid Ink Blindness: attacking a Squid within 6 blocks blinds and slows the player and drains their air supply.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SquidInkBlindnessHandler {
    @SubscribeEvent
    public static void onSquidHurt(LivingHurtEvent event) {
        if (!RVConfig.squidInkBlindness) return;
        if (event.getEntity().m_9236_().m_5776_()) return;
        // The bound is 6.0 * 6.0 = 36, so m_20280_ is compared in squared units: a result of 25
        // passes and 49 does not.
        if (event.getEntity() instanceof Squid squid && event.getSource().m_7639_() instanceof Player player && player.m_20280_(squid) < 6.0 * 6.0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 120, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
            // Clamped at 0, so a value of 50 becomes 0 rather than -30.
            player.m_20301_(Math.max(0, player.m_20146_() - 80));
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.squid_ink_blindness.ink"), true);
        }
    }
}
