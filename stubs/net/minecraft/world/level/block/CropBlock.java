// Stand-in for Minecraft's CropBlock (the game is not available here): a crop with its age 0..7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = new IntegerProperty("age", 0, 7);

    public CropBlock(String id) {
        super(id, 0f);
        notSolid();
        with(AGE, 0);
    }

    // isMaxAge
    public boolean m_52307_(BlockState state) {
        return state.m_61143_(AGE) >= 7;
    }
}
