// Stand-in for Minecraft's CraftingMenu (the game is not available here): a crafting table's result and 3x3 grid, then the player's slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class CraftingMenu extends AbstractContainerMenu {
    // Slot 0 is the result, 1..9 the grid row by row; nothing crafts here
    public CraftingMenu(Inventory playerInventory) {
        Container own = ownSlots(10);
        for (int i = 0; i < 10; i++) m_38897_(new Slot(own, i));
        addPlayerInventory(playerInventory);
    }
}
