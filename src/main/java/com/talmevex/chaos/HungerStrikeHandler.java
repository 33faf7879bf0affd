/*
 * When a server player finishes using an item that has FoodProperties, a draw below TRIGGER_CHANCE
 * triggers a penalty. The player gets effect f_19612_, loses the food level that item gives, and
 * is sent a notification.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HungerStrikeHandler {
    private static final double TRIGGER_CHANCE = 0.15;

    @SubscribeEvent
    public static void onItemFinishUsing(LivingEntityUseItemEvent.Finish event) {
        if (!RVConfig.hungerStrike) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;

        ItemStack stack = event.getItem();
        FoodProperties food = stack.m_41720_().getFoodProperties(stack, player);
        if (food == null) return; // not an edible item

        // Items without food properties have already returned above, so only edible items use up a
        // draw.
        if (player.m_9236_().f_46441_.m_188500_() >= TRIGGER_CHANCE) return;

        // The effect lasts 200 ticks at amplifier 2.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 200, 2, false, true));

        // Take back the hunger points this food restored.
        int restored = food.m_38744_();
        // Worked example: a food level of 18 with restored = 6 becomes 12, while a level of 4 is
        // clamped to 0 instead of going negative. Only the m_38702_ value is changed.
        player.m_36324_().m_38705_(Math.max(0, player.m_36324_().m_38702_() - restored));

        RVNotifier.sendInfo(player,
                Component.m_237115_("talmevex.hunger_strike.triggered"), true);
    }
}
