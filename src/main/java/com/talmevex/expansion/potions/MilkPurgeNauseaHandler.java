package com.talmevex.expansion.potions;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Milk Purge Nausea - drinking a bucket of milk brings on nausea and exhaustion.
 * Server-side: applies the effects and notifies the player.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MilkPurgeNauseaHandler {

    /**
     * Finish fires once the item has been fully used, so the effect added here comes after the
     * item's own use has run.
     */
    @SubscribeEvent
    public static void onConsumeMilk(LivingEntityUseItemEvent.Finish event) {
        if (!RVConfig.milkPurgeNausea) return;
        if (event.getEntity().m_9236_().m_5776_()) return;

        if (!(event.getItem().m_150930_(Items.f_42455_))) return;
        // The item test comes first. A non-player that finishes the same item passes it and then
        // exits here.
        if (!(event.getEntity() instanceof Player player)) return;

        // Apply nausea + exhaustion server-side
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 160, 0)); // nausea
        player.m_36399_(8.0F);

        // Notify the player
        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.milk_purge_nausea.shock"), true);
    }
}
