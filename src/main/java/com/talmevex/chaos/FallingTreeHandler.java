package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When a player breaks a tree trunk block on a server, the connected trunk blocks
 * directly above (up to 32) become falling block entities pushed toward
 * the player — mimicking a tree collapse.
 *
 * Uses FallingBlockEntity so they behave as real physics blocks, drop as items
 * and hurt entities they land on.
 *
 * Only triggers on blocks in the LOGS tag.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FallingTreeHandler {

    private static final int MAX_TRUNK_HEIGHT = 32;

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!RVConfig.fallingTrees) return;
        if (event.getLevel().m_5776_()) return;

        BlockState brokenState = event.getState();
        if (!isLog(brokenState)) return;

        Level level = (Level) event.getLevel();
        BlockPos brokenPos = event.getPos();

        // Collect connected logs directly above the broken block
        // We go straight up along the same column — simplified
        List<BlockPos> trunk = new ArrayList<>();
        // Stops at the first non-log, so a gap in the column ends the trunk. At most 32 blocks
        // above the broken one are taken.
        for (int i = 1; i <= MAX_TRUNK_HEIGHT; i++) {
            BlockPos above = brokenPos.m_6630_(i);
            BlockState state = level.m_8055_(above);
            if (isLog(state)) {
                trunk.add(above);
            } else {
                break;
            }
        }

        // A log with no log directly above it makes nothing fall.
        if (trunk.isEmpty()) return;

        Player player = event.getPlayer();

        // Turn trunk blocks into falling block entities from top to bottom
        for (int i = trunk.size() - 1; i >= 0; i--) {
            BlockPos pos = trunk.get(i);
            // The state is read here, before this position is changed, and that copy is what the
            // falling entity carries.
            BlockState state = level.m_8055_(pos);
            level.m_7471_(pos, false);

            FallingBlockEntity falling = FallingBlockEntity.m_201971_(level, pos, state);
            falling.f_31943_ = true;
            falling.m_149656_(1.5f, 20);

            // Push toward the player's position
            double dx = player.m_20185_() - pos.m_123341_();
            double dz = player.m_20189_() - pos.m_123343_();
            // Example: a player 3 blocks east and 4 south gives len 5 and a push of (0.09, 0.12).
            double len = Math.sqrt((dx * dx) + (dz * dz));
            // Zero only when the player's x and z equal the block's coordinates exactly. The push
            // is then skipped rather than dividing by zero.
            if (len > 0) {
                falling.m_20334_(
                        (dx / len) * 0.15,
                        falling.m_20184_().f_82480_,
                        (dz / len) * 0.15
                );
            }
        }
    }

    private static boolean isLog(BlockState state) {
        return state.m_204336_(BlockTags.f_13106_);
    }
}
