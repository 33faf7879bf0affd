// Stand-in for Minecraft's DoorBlock (the game is not available here): a door block type.
package net.minecraft.world.level.block;

public class DoorBlock extends Block {
    public DoorBlock(String id, float destroySpeed) {
        super(id, destroySpeed);
    }
}
