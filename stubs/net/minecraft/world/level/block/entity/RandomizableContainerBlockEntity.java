// Stand-in for Minecraft's RandomizableContainerBlockEntity (the game is not available here): a container that may still hold an unrolled loot table.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    // The loot table id not yet rolled (there are no loot tables here, so unpacking only clears it)
    public String lootTable;

    protected RandomizableContainerBlockEntity(BlockPos pos, BlockState state, int size) {
        super(pos, state, size);
    }

    // unpackLootTable
    public void m_59640_(Player player) {
        lootTable = null;
    }
}
