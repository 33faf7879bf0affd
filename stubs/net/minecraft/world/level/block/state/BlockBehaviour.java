// Stand-in for Minecraft's BlockBehaviour (the game is not available here): Block's base and the block-state queries.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public abstract class BlockBehaviour {
    // The queries read the plain fields the block was made with; the level and position do not matter here.
    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        // getBlock
        public Block m_60734_() {
            return owner;
        }

        // is(Block)
        public boolean m_60713_(Block block) {
            return owner == block;
        }

        // is(tag)
        public boolean m_204336_(TagKey<Block> tag) {
            return tag.contains(owner.toString());
        }

        // isAir
        public boolean m_60795_() {
            return owner == Blocks.f_50016_;
        }

        // getDestroySpeed: hardness, -1 unbreakable
        public float m_60800_(BlockGetter level, BlockPos pos) {
            return owner.destroySpeed;
        }

        // isSolid
        public boolean m_280296_() {
            return owner.solid;
        }

        // blocksMotion: in the game, solid except cobweb and bamboo sapling
        public boolean m_280555_() {
            return owner.solid;
        }

        // isFaceSturdy
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
            return owner.sturdy;
        }

        // isRedstoneConductor
        public boolean m_60804_(BlockGetter level, BlockPos pos) {
            return owner.conductor;
        }

        // canBeReplaced
        public boolean m_247087_() {
            return owner.replaceable;
        }

        // hasBlockEntity
        public boolean m_155947_() {
            return owner.hasBlockEntity();
        }

        // getSignal: the state's POWER value (redstone wire, pressure plates), else 0
        public int m_60746_(BlockGetter level, BlockPos pos, Direction direction) {
            return m_61138_(RedStoneWireBlock.f_55500_) ? m_61143_(RedStoneWireBlock.f_55500_) : 0;
        }

        // getFluidState
        public FluidState m_60819_() {
            return owner.fluidState((BlockState) this);
        }
    }
}
