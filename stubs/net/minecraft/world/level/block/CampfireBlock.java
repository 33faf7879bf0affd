// Stand-in for Minecraft's CampfireBlock (the game is not available here): a campfire, lit or not.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CampfireBlock extends Block {
    // LIT (the shared BlockStateProperties one, as in the game)
    public static final BooleanProperty f_51227_ = BlockStateProperties.f_61443_;

    public CampfireBlock(String id) {
        super(id, 2.0f);
        with(f_51227_, true);
        blockEntity(BlockEntity::new);
    }
}
