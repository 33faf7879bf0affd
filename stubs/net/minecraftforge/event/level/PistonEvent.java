// Stand-in for Forge's PistonEvent (the game is not available here): a piston is about to move (Pre, cancelable).
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public abstract class PistonEvent extends BlockEvent {
    public enum PistonMoveType {
        EXTEND, RETRACT
    }

    private final Direction direction;

    // The state is the piston's own, read from the level as Forge does
    public PistonEvent(Level level, BlockPos pos, Direction direction, PistonMoveType moveType) {
        super(level, pos, level.m_8055_(pos));
        this.direction = direction;
    }

    public Direction getDirection() {
        return direction;
    }

    public static class Pre extends PistonEvent {
        public Pre(Level level, BlockPos pos, Direction direction, PistonMoveType moveType) {
            super(level, pos, direction, moveType);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }
}
