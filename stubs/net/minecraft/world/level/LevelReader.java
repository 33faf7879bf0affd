// Stand-in for Minecraft's LevelReader (the game is not available here): read access to a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();

    DimensionType m_6042_();

    boolean m_7232_(int chunkX, int chunkZ);

    BlockPos m_5452_(Heightmap.Types type, BlockPos pos);

    Holder<Biome> m_204166_(BlockPos pos);

    boolean m_45527_(BlockPos pos);

    int m_46803_(BlockPos pos);
}
