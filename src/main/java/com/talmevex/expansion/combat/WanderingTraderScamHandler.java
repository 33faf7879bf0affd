/*
 * When a server-side hurt event has a WanderingTrader as victim and a Player as source entity,
 * gives the trader a 200-tick effect and plays a sound at it. It then passes the player to m_6710_
 * for every TraderLlama within a box grown 16 blocks around the trader. Finally it gives the
 * player an 80-tick effect and a notice. The event is neither cancelled nor changed, so the hurt
 * itself still proceeds.
 */
package com.talmevex.expansion.combat;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Wandering Trader Scam: attacking a Wandering Trader makes it vanish, turns all TraderLlamas within 16 blocks
 * against the attacker and poisons them.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WanderingTraderScamHandler {
    @SubscribeEvent
    public static void onTraderHurt(LivingHurtEvent event) {
        if (!RVConfig.wanderingTraderScam) return;
        if (event.getEntity().m_9236_().m_5776_()) return;
        // Both pattern bindings must match, so damage with no source entity, or from an entity
        // that is not a player, leaves the event untouched.
        if (event.getEntity() instanceof WanderingTrader trader && event.getSource().m_7639_() instanceof Player player) {
            trader.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 200, 0));
            trader.m_9236_().m_5594_(null, trader.m_20183_(), SoundEvents.f_11937_, SoundSource.NEUTRAL, 1.0f, 1.2f);

            // The box grows 16 blocks along each axis, so the search is a cube rather than a
            // sphere; a llama 16 blocks off on every axis, about 27.7 blocks away, is still
            // included.
            AABB llamaBox = trader.m_20191_().m_82400_(16.0);
            List<TraderLlama> llamas = trader.m_9236_().m_45976_(TraderLlama.class, llamaBox);
            // Every llama found is targeted, whether or not it belongs to this trader; an empty
            // list just skips the loop.
            for (TraderLlama llama : llamas) {
                llama.m_6710_(player);
            }
            // The player's effect and notice are applied even when no llama was found.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 80, 0));
            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.wandering_trader_scam.spit"), true);
        }
    }
}
