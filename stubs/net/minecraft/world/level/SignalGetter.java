// Stand-in for Minecraft's SignalGetter (the game is not available here): redstone power around a position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface SignalGetter extends BlockGetter {
    boolean m_276867_(BlockPos pos);
}
