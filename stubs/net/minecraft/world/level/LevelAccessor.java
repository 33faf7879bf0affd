// Stand-in for Minecraft's LevelAccessor (the game is not available here): what the mod calls on a level of this type.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;

public interface LevelAccessor {
    boolean m_5776_();

    RandomSource m_213780_();
}
