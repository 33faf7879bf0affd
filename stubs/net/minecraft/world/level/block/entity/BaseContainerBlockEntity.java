// Stand-in for Minecraft's BaseContainerBlockEntity (the game is not available here): a block entity keeping item slots.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items;

    protected BaseContainerBlockEntity(BlockPos pos, BlockState state, int size) {
        super(pos, state);
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    // getContainerSize
    @Override
    public int m_6643_() {
        return items.length;
    }

    // getItem
    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    // setItem
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }
}
