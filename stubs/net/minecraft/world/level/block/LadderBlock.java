// Stand-in for Minecraft's LadderBlock (the game is not available here): a ladder block type.
package net.minecraft.world.level.block;

public class LadderBlock extends Block {
    public LadderBlock(String id) {
        super(id, 0.4f);
        notSolid();
    }
}
