// Stand-in for Minecraft's AnvilMenu (the game is not available here): an anvil's two inputs and result, then the player's slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class AnvilMenu extends AbstractContainerMenu {
    // Slots 0 and 1 are the inputs, 2 the result; nothing is combined here
    public AnvilMenu(Inventory playerInventory) {
        Container own = ownSlots(3);
        for (int i = 0; i < 3; i++) m_38897_(new Slot(own, i));
        addPlayerInventory(playerInventory);
    }
}
