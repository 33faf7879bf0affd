// Stand-in for Minecraft's Structure (the game is not available here): only a type for structure tags.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
