package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CollapsingBlockHandler {

    /**
     * This chance is rolled separately for each neighbour that lacks support.
     */
    private static final double COLLAPSE_CHANCE = 0.45; // 45% per neighbour

    // Offsets of the neighbours checked for lost support
    private static final int[][] OFFSETS = {
            { 0, 1, 0}, {1,0,0},{-1,0,0},{0,0,1},{0,0,-1},
            { 1, 1, 0},{-1, 1, 0},{0, 1, 1},{0, 1,-1}
    };

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.collapsingBlocks) return;
        if (event.getLevel().m_5776_()) return;

        // The cast expects a Level; client-side levels have already returned.
        Level level = (Level) event.getLevel();
        BlockPos brokenPos = event.getPos();

        // Collect unsupported neighbours that should collapse
        List<BlockPos> toCollapse = new ArrayList<>();
        // Nine positions are checked: directly above, the four horizontal sides, and the four
        // edge-diagonals above. Nothing below the broken block is checked.
        for (int[] off : OFFSETS) {
            BlockPos check = brokenPos.m_7918_(off[0], off[1], off[2]);
            BlockState state = level.m_8055_(check);
            if (!isCollapsible(state)) continue;
            // No support below
            BlockState below = level.m_8055_(check.m_7495_());
            // A neighbour counts as unsupported when either test on the block beneath it fails, or
            // when that block is the broken one, which this event still finds in place.
            if (check.m_7495_().equals(brokenPos) || below.m_60795_()
                    || !below.m_60783_(level, check.m_7495_(), Direction.UP)) {
                if (level.f_46441_.m_188500_() < COLLAPSE_CHANCE) {
                    toCollapse.add(check);
                }
            }
        }

        // Collecting first and removing afterwards means no removal changes what the first pass
        // saw below a neighbour.
        for (BlockPos pos : toCollapse) {
            BlockState state = level.m_8055_(pos);
            // The state is re-read here so the falling entity gets the block's state as it is just
            // before removal.
            if (!isCollapsible(state)) continue;

            // Remove block without drops and spawn falling version
            level.m_7471_(pos, false);
            // state was captured before the removal, so the falling entity keeps
            // the original block.
            FallingBlockEntity falling = FallingBlockEntity.m_201971_(level, pos, state);
            falling.f_31943_ = true;
        }
    }

    /**
     * Returns false for states that match m_60795_ and for the four excluded blocks. Every other
     * state returns whatever m_280555_ reports.
     */
    private static boolean isCollapsible(BlockState state) {
        Block block = state.m_60734_();
        if (state.m_60795_()) return false;
        if (block == Blocks.f_50752_) return false;
        if (block == Blocks.f_50080_) return false;
        if (block == Blocks.f_50723_) return false;
        if (block == Blocks.f_50375_) return false;
        return state.m_280555_();
    }
}
