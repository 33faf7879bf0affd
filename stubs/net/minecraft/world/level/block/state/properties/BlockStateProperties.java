// Stand-in for Minecraft's BlockStateProperties (the game is not available here): shared state properties.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    // LIT (furnaces, campfires)
    public static final BooleanProperty f_61443_ = new BooleanProperty("lit");
    // LEVEL of a liquid block, 0 = source
    public static final IntegerProperty LEVEL = new IntegerProperty("level", 0, 15);
}
