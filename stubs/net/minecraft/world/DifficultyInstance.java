// Stand-in for Minecraft's DifficultyInstance (the game is not available here): the local difficulty, only handed on to finalizeSpawn.
package net.minecraft.world;

public class DifficultyInstance {
}
