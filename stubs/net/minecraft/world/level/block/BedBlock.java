// Stand-in for Minecraft's BedBlock (the game is not available here): a bed block type.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;

public class BedBlock extends Block {
    public BedBlock(String id) {
        super(id, 0.2f);
        blockEntity(BlockEntity::new);
    }
}
