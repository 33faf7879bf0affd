/*
 * Reacts to a player being hurt by one damage type. Each matching hit adds a 60-tick effect at
 * amplifier 3 and sends a notice. With a 25% roll it also drops one item split off the main-hand
 * stack, so the slowing and the notice occur even when no item falls.
 */
package com.talmevex.expansion.farming;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BerryBushEntangleHandler {

    // Damage from berry bushes slows the player and has a chance to knock a held item loose.
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!RVConfig.berryBushEntangle) return;
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getEntity() instanceof Player player)) return;
        if (!event.getSource().m_276093_(DamageTypes.f_268469_)) return;

        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 3));
        if (player.m_9236_().f_46441_.m_188501_() < 0.25f) {
            ItemStack held = player.m_21205_();
            if (!held.m_41619_()) {
                // The count of 1 limits each drop to a single item from the held stack, so a stack
                // of 16 leaves 15 in hand. An empty hand is skipped by the check above.
                player.m_36176_(held.m_41620_(1), false);
            }
        }
        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.berry_bush_entangle.snagged"), true);
    }
}
