// Stand-in for Minecraft's AbstractContainerMenu (the game is not available here): an open screen's slots over containers.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final List<Slot> slots = new ArrayList<>();

    // addSlot: the slot gets the next menu index
    protected Slot m_38897_(Slot slot) {
        slots.add(slot);
        return slot;
    }

    // getSlot
    public Slot m_38853_(int index) {
        return slots.get(index);
    }

    // broadcastChanges: the game sends changed slots to the client; there is no client copy here
    public void m_38946_() {
    }

    // The player's 27 main slots, then the 9 hotbar slots, after the menu's own slots as the game
    // lays them out (no player slots when inventory is null)
    protected void addPlayerInventory(Inventory inventory) {
        if (inventory == null) return;
        for (int i = 9; i < 36; i++) m_38897_(new Slot(inventory, i));
        for (int i = 0; i < 9; i++) m_38897_(new Slot(inventory, i));
    }

    // A menu's own slots (crafting grid, inputs, result) held by the menu itself
    protected static Container ownSlots(int size) {
        NonNullList<ItemStack> items = NonNullList.m_122780_(size, ItemStack.f_41583_);
        return new Container() {
            @Override
            public int m_6643_() {
                return size;
            }

            @Override
            public ItemStack m_8020_(int slot) {
                return items.get(slot);
            }

            @Override
            public void m_6836_(int slot, ItemStack stack) {
                items.set(slot, stack);
            }
        };
    }
}
