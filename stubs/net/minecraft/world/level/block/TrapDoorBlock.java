// Stand-in for Minecraft's TrapDoorBlock (the game is not available here): a trapdoor block type.
package net.minecraft.world.level.block;

public class TrapDoorBlock extends Block {
    public TrapDoorBlock(String id) {
        super(id, 3.0f);
    }
}
