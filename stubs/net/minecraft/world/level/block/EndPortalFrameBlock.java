// Stand-in for Minecraft's EndPortalFrameBlock (the game is not available here): an unbreakable frame, with or without an eye.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class EndPortalFrameBlock extends Block {
    // HAS_EYE
    public static final BooleanProperty f_53043_ = new BooleanProperty("eye");

    public EndPortalFrameBlock(String id) {
        super(id, -1f);
        with(f_53043_, false);
    }
}
