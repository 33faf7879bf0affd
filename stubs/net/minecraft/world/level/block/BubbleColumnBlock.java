// Stand-in for Minecraft's BubbleColumnBlock (the game is not available here): a bubble column, pulling down or pushing up.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;

public class BubbleColumnBlock extends Block {
    // DRAG_DOWN
    public static final BooleanProperty f_50956_ = new BooleanProperty("drag");

    public BubbleColumnBlock(String id) {
        super(id, 0f);
        notSolid();
        replaceable();
        with(f_50956_, true);
    }

    // A bubble column stands in water source
    @Override
    public FluidState fluidState(BlockState state) {
        return Blocks.f_49990_.m_49966_().m_60819_();
    }
}
