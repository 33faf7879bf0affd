package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Spoiling Food — food items occasionally rot when eaten.
 * <p>
 * 25% chance that eating certain perishable food triggers:
 * <ul>
 *   <li>Poison I for 5 s</li>
 *   <li>Hunger II for 10 s</li>
 *   <li>a "spoiled" notification</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpoilingFoodHandler {

    /**
     * The test below skips when draw >= chance, so only draws under 0.25 spoil: roughly one
     * eligible meal in four.
     */
    private static final double SPOIL_CHANCE = 0.25;

    /** Foods that are considered perishable and can spoil. */
    private static final Set<Item> PERISHABLE = Set.of(
        Items.f_42580_,
        Items.f_42582_,
        Items.f_42486_,
        Items.f_42659_,
        Items.f_42698_,
        Items.f_42530_,
        Items.f_42531_,
        Items.f_42406_,
        Items.f_42410_,
        Items.f_42674_,
        Items.f_42687_,
        Items.f_42502_,
        Items.f_42572_
    );

    @SubscribeEvent
    public static void onItemFinishedUsing(LivingEntityUseItemEvent.Finish event) {
        if (!RVConfig.spoilingFood) return;
        // Only players are affected. Other living entities finishing an item are ignored.
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;

        ItemStack stack = event.getItem();
        // Membership is by item identity, so stack size and other stack data play no part.
        if (!PERISHABLE.contains(stack.m_41720_())) return;
        if (player.m_9236_().f_46441_.m_188500_() >= SPOIL_CHANCE) return;

        // The three-argument constructor leaves the remaining effect flags at their defaults.
        // Amplifier 1 on the second effect gives level II.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0)); // Poison 5 s
        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 200, 1)); // Hunger II 10 s
        RVNotifier.sendInfo(player,
            Component.m_237115_("talmevex.spoiling_food.spoiled"),
            true);
    }
}
