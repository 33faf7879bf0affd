package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Anvils have a 20% chance to destroy their inputs and result item when the
 * player closes the anvil with a result present.
 * Config: cursedAnvil
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CursedAnvilHandler {

    private static final double DESTROY_CHANCE = 0.20;

    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        if (!RVConfig.cursedAnvil) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;
        // Only anvils, and only on a successful roll
        if (!(event.getContainer() instanceof AnvilMenu anvilMenu)) return;
        // The roll comes before the result check, so every anvil close uses a roll, even one with
        // no result.
        if (player.m_9236_().f_46441_.m_188500_() >= DESTROY_CHANCE) return;

        ItemStack result = anvilMenu.m_38853_(2).m_7993_();
        // With an empty result slot nothing is cleared, so inputs alone are never destroyed.
        if (result.m_41619_()) return;

        // Clear both input slots and the result slot
        anvilMenu.m_38853_(0).m_5852_(ItemStack.f_41583_);
        anvilMenu.m_38853_(1).m_5852_(ItemStack.f_41583_);
        anvilMenu.m_38853_(2).m_5852_(ItemStack.f_41583_);

        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.cursed_anvil.destroyed"), true);
    }
}
