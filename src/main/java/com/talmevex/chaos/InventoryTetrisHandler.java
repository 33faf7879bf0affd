/*
 * On a server-side item pickup, a draw below SHUFFLE_CHANCE rotates the nine hotbar slots one
 * step, moving each stack to the next index and slot 8's stack to slot 0.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class InventoryTetrisHandler {
    private static final double SHUFFLE_CHANCE = 0.35;

    @SubscribeEvent
    public static void onItemPickup(EntityItemPickupEvent event) {
        if (!RVConfig.inventoryTetris) return;
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;
        if (!(player instanceof ServerPlayer)) return;

        if (player.m_9236_().f_46441_.m_188500_() >= SHUFFLE_CHANCE) return;

        // Non-destructive: shift the 9 hotbar slots (0-8) by one position.
        Inventory inv = player.m_150109_();
        ItemStack last = inv.m_8020_(8).m_41777_();
        for (int i = 8; i > 0; i--) {
            // Walking down from 8 means each source slot i - 1 is read before it is itself
            // overwritten.
            inv.m_6836_(i, inv.m_8020_(i - 1).m_41777_());
        }
        inv.m_6836_(0, last);
    }
}
