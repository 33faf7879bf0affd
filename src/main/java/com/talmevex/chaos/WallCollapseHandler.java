package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * WallCollapseHandler — breaking a block below a column of 3+ solid blocks causes the entire
 * column above to fall as a chain of falling blocks.
 *
 * <p>When a block is broken, scan upward for contiguous solid blocks without block entities.
 * If 3 or more are stacked above the broken position, replace each with a
 * {@link FallingBlockEntity}, starting from the top of the column.
 *
 * <p>Config key: {@code wallCollapse}.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WallCollapseHandler {

    private static final int MIN_COLUMN_HEIGHT = 3;
    private static final int MAX_SCAN = 16; // Don't scan more than 16 blocks up

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.wallCollapse) return;
        if (event.getLevel().m_5776_()) return;

        Level level = (Level) event.getLevel();
        BlockPos broken = event.getPos();

        // Scan upward from directly above the broken block
        List<BlockPos> column = new ArrayList<>();
        // The column starts directly above the broken block, stops at the first block that fails a
        // check, and holds at most 16 positions.
        for (int i = 1; i <= MAX_SCAN; i++) {
            BlockPos above = broken.m_6630_(i);
            BlockState state = level.m_8055_(above);
            // A negative value from m_60800_ also ends the column.
            if (!state.m_280296_() || state.m_60795_() || state.m_60800_(level, above) < 0) break;
            if (state.m_155947_()) break;
            column.add(above);
        }

        // With fewer than three qualifying blocks, nothing falls.
        if (column.size() < MIN_COLUMN_HEIGHT) return;

        // Drop each block in the column, starting from the top
        for (int i = column.size() - 1; i >= 0; i--) {
            BlockPos pos = column.get(i);
            BlockState state = level.m_8055_(pos);
            if (state.m_60795_()) continue;
            // The state read beforehand is what the falling entity carries, because the block is
            // gone after this call.
            level.m_7471_(pos, false);
            FallingBlockEntity fbe = FallingBlockEntity.m_201971_(level, pos, state);
            fbe.f_31943_ = true;
        }
    }
}
