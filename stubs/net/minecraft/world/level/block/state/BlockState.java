// Stand-in for Minecraft's BlockState (the game is not available here): a block with its property values.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner) {
        super(owner);
    }

    @Override
    public String toString() {
        return "BlockState{" + owner + "}";
    }
}
