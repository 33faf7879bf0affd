// Stand-in for Minecraft's InventoryMenu (the game is not available here): the player's own screen over their inventory, laid out as the game does.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
    // Slot 0 result, 1..4 the 2x2 grid, 5..8 armour head to feet, 9..35 main, 36..44 hotbar, 45 offhand
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        Container own = ownSlots(5);
        for (int i = 0; i < 5; i++) m_38897_(new Slot(own, i));
        for (int i = 0; i < 4; i++) m_38897_(new Slot(inventory, 39 - i));
        addPlayerInventory(inventory);
        m_38897_(new Slot(inventory, 40));
    }
}
