// Stand-in for Minecraft's BlockState (the game is not available here): a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    @Override
    protected BlockState withValues(Map<Property<?>, Comparable<?>> values) {
        return owner.stateOf(values);
    }
}
