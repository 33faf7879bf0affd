/*
 * When a server player closes a chest menu, there is a 30% chance that one item moves from the
 * first non-empty slot of the player's inventory into the first empty slot of the menu's chest
 * part. The container is then marked changed, both menus are synced and the player is notified.
 * Nothing moves if the chest part has no empty slot or the inventory is empty.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GreedyChestHandler {

    /** Probability the chest steals an item each time it is closed. */
    private static final double STEAL_CHANCE = 0.30;

    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        if (!RVConfig.greedyChest) return;
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;
        if (!(player.m_9236_() instanceof ServerLevel)) return;

        AbstractContainerMenu menu = event.getContainer();
        if (!(menu instanceof ChestMenu chestMenu)) return;
        if (player.m_9236_().f_46441_.m_188500_() >= STEAL_CHANCE) return;

        // Find an empty chest slot.
        int chestSlots = chestMenu.m_39265_() * 9;
        int emptySlot = -1;
        for (int i = 0; i < chestSlots; i++) {
            if (chestMenu.m_38853_(i).m_7993_().m_41619_()) {
                emptySlot = i;
                break;
            }
        }
        if (emptySlot < 0) return; // chest full

        Inventory inv = player.m_150109_();
        // Slots are scanned in index order over every slot the inventory reports via m_6643_, and
        // only the first non-empty one is used.
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;

            // Move one item.
            ItemStack stolen = stack.m_41620_(1);
            // Splitting one item off leaves the rest in the stack, which is written back to the
            // same slot.
            inv.m_6836_(i, stack);
            chestMenu.m_38853_(emptySlot).m_5852_(stolen);
            chestMenu.m_39261_().m_6596_();
            // Both the chest menu and the player's current menu are broadcast so the client sees
            // the changed slots.
            chestMenu.m_38946_();
            player.f_36096_.m_38946_();

            RVNotifier.sendInfo(player, Component.m_237115_("talmevex.greedy_chest.snatched"), true);
            break;
        }
    }
}
