// Stand-in for Minecraft's FallingBlockEntity (the game is not available here): a falling block and its hurt values; it does not fall.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.f_50016_.m_49966_();
    // time: ticks fallen
    public int f_31942_;
    // dropItem: whether it drops as an item when it cannot land
    public boolean f_31943_ = true;
    public float fallDamagePerDistance;
    public int fallDamageMax;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    // fall: the block at pos becomes a falling entity at its centre
    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(EntityType.FALLING_BLOCK, level);
        entity.blockState = state;
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.m_7967_(entity);
        return entity;
    }

    public BlockState m_31980_() {
        return blockState;
    }

    // setHurtsEntities
    public void m_149656_(float damagePerDistance, int max) {
        fallDamagePerDistance = damagePerDistance;
        fallDamageMax = max;
    }
}
