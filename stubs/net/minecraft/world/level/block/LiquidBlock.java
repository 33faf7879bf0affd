// Stand-in for Minecraft's LiquidBlock (the game is not available here): water or lava as a block, LEVEL 0 being the source.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    private final FlowingFluid source;
    private final FlowingFluid flowing;

    public LiquidBlock(String id, FlowingFluid source, FlowingFluid flowing) {
        super(id, 100f);
        this.source = source;
        this.flowing = flowing;
        notSolid();
        replaceable();
        with(BlockStateProperties.LEVEL, 0);
    }

    @Override
    public FluidState fluidState(BlockState state) {
        return (state.m_61143_(BlockStateProperties.LEVEL) == 0 ? source : flowing).m_76145_();
    }
}
