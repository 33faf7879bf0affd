// Stand-in for Minecraft's BaseRailBlock (the game is not available here): a rail holding its shape.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.RailShape;

public class BaseRailBlock extends Block {
    public static final EnumProperty<RailShape> SHAPE = new EnumProperty<>("shape", RailShape.class);

    public BaseRailBlock(String id) {
        super(id, 0.7f);
        notSolid();
        with(SHAPE, RailShape.NORTH_SOUTH);
    }

    // Forge's getRailDirection: the shape the state holds
    public RailShape getRailDirection(BlockState state, BlockGetter level, BlockPos pos, AbstractMinecart cart) {
        return state.m_61143_(SHAPE);
    }
}
