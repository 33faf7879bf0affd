// Stand-in for Minecraft's EnchantmentMenu (the game is not available here): an enchanting table's item and lapis slots, then the player's.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class EnchantmentMenu extends AbstractContainerMenu {
    // Slot 0 is the item, 1 the lapis; nothing is enchanted here
    public EnchantmentMenu(Inventory playerInventory) {
        Container own = ownSlots(2);
        for (int i = 0; i < 2; i++) m_38897_(new Slot(own, i));
        addPlayerInventory(playerInventory);
    }
}
