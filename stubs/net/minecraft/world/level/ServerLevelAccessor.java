// Stand-in for Minecraft's ServerLevelAccessor (the game is not available here): a level on the server side, as finalizeSpawn takes it.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
