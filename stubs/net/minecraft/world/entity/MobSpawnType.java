// Stand-in for Minecraft's MobSpawnType (the game is not available here): why a mob was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    EVENT
}
