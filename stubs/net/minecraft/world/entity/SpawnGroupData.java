// Stand-in for Minecraft's SpawnGroupData (the game is not available here): data shared by a spawned group (none here).
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
