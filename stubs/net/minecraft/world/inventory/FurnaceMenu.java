// Stand-in for Minecraft's FurnaceMenu (the game is not available here): a furnace's input, fuel and result slots, then the player's.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class FurnaceMenu extends AbstractContainerMenu {
    // Slot 0 input, 1 fuel, 2 result; nothing smelts here
    public FurnaceMenu(Inventory playerInventory) {
        Container own = ownSlots(3);
        for (int i = 0; i < 3; i++) m_38897_(new Slot(own, i));
        addPlayerInventory(playerInventory);
    }
}
