// Stand-in for Minecraft's Blocks (the game is not available here): block constants named by registry id.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block("minecraft:air");
    public static final Block f_50322_ = new Block("minecraft:anvil");
}
