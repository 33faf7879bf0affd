// Stand-in for Minecraft's FenceGateBlock (the game is not available here): a fence gate, open or shut.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class FenceGateBlock extends Block {
    // OPEN
    public static final BooleanProperty f_53341_ = new BooleanProperty("open");

    public FenceGateBlock(String id) {
        super(id, 2.0f);
        with(f_53341_, false);
    }
}
