// Stand-in for Minecraft's BasePressurePlateBlock (the game is not available here): a pressure plate; its signal is its POWER value.
package net.minecraft.world.level.block;

public class BasePressurePlateBlock extends Block {
    // Pressed plate: set POWER (RedStoneWireBlock.f_55500_) above 0, as the weighted plates hold it
    public BasePressurePlateBlock(String id) {
        super(id, 0.5f);
        notSolid();
        with(RedStoneWireBlock.f_55500_, 0);
    }
}
