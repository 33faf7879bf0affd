// Stand-in for Minecraft's RedStoneWireBlock (the game is not available here): redstone dust with its power 0..15.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class RedStoneWireBlock extends Block {
    // POWER
    public static final IntegerProperty f_55500_ = new IntegerProperty("power", 0, 15);

    public RedStoneWireBlock(String id) {
        super(id, 0f);
        notSolid();
        with(f_55500_, 0);
    }
}
