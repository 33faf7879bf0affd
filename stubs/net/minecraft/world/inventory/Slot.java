// Stand-in for Minecraft's Slot (the game is not available here): one numbered place of a container, as a menu shows it.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;

    public Slot(Container container, int slot) {
        this.container = container;
        this.slot = slot;
    }

    // getItem: reads the container
    public ItemStack m_7993_() {
        return container.m_8020_(slot);
    }

    // set: writes the container and marks it changed
    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        container.m_6596_();
    }
}
