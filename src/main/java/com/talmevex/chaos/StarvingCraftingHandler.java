package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Starving Crafting — using the crafting table or furnace costs 1 extra hunger.
 * <p>
 * Fires the instant a player opens a CraftingMenu or FurnaceMenu container.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StarvingCraftingHandler {

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        if (!RVConfig.starvingCrafting) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;

        AbstractContainerMenu menu = event.getContainer();
        // Any other menu type returns here at no cost. The instanceof checks also match
        // subclasses.
        if (!(menu instanceof CraftingMenu) && !(menu instanceof FurnaceMenu)) return;

        // Drain 1 hunger point
        int current = player.m_36324_().m_38702_();
        // At 0 nothing changes, so opening never pushes the value negative.
        if (current > 0) {
            player.m_36324_().m_38705_(current - 1);
        }
    }
}
