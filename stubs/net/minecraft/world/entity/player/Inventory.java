// Stand-in for Minecraft's Inventory (the game is not available here): 36 item slots, 4 armour slots and the offhand, as the game numbers them.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    // armor: 0 feet, 1 legs, 2 chest, 3 head
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    private final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final Player player;
    // selected hotbar slot, 0-8
    public int f_35977_;

    public Inventory(Player player) {
        this.player = player;
    }

    // getContainerSize: 36 + 4 + 1
    @Override
    public int m_6643_() {
        return 41;
    }

    // getItem: 0-35 items, 36-39 armour, 40 offhand
    @Override
    public ItemStack m_8020_(int slot) {
        if (slot < 36) return items.get(slot);
        if (slot < 40) return f_35975_.get(slot - 36);
        return offhand.get(slot - 40);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 36) items.set(slot, stack);
        else if (slot < 40) f_35975_.set(slot - 36, stack);
        else offhand.set(slot - 40, stack);
    }

    // add: the whole stack goes into the first empty item slot and the given stack is left empty (no merging here)
    public boolean m_150079_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        }
        return false;
    }
}
