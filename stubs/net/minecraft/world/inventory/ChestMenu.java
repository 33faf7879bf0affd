// Stand-in for Minecraft's ChestMenu (the game is not available here): rows of 9 slots over a chest-like container, then the player's.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    // Slots 0..rows*9-1 are the container's
    public ChestMenu(Inventory playerInventory, Container container, int rows) {
        this.container = container;
        this.rows = rows;
        for (int i = 0; i < rows * 9; i++) m_38897_(new Slot(container, i));
        addPlayerInventory(playerInventory);
    }

    // getContainer
    public Container m_39261_() {
        return container;
    }

    // getRowCount
    public int m_39265_() {
        return rows;
    }
}
