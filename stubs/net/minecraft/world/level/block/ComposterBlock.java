// Stand-in for Minecraft's ComposterBlock (the game is not available here): a composter with its fill level.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class ComposterBlock extends Block {
    // LEVEL 0..8
    public static final IntegerProperty f_51913_ = new IntegerProperty("level", 0, 8);

    public ComposterBlock(String id) {
        super(id, 0.6f);
        with(f_51913_, 0);
    }
}
