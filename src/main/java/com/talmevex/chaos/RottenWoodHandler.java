package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Wood blocks placed by any entity rot after 20 minutes (24000 ticks).
 * Stores placement positions and dimension keys; checks each level's tick
 * to decide when blocks should decay.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RottenWoodHandler {

    // How many ticks before rotten wood decays (20 minutes = 24000 ticks).
    private static final long DECAY_TICKS = 24_000L;

    // dim key → list of [x, y, z, placementGameTime]
    private static final ConcurrentHashMap<String, CopyOnWriteArrayList<long[]>> PLACED =
            new ConcurrentHashMap<>();

    /**
     * Only placements by entities are tracked. Each stores x, y, z and the game time, under the
     * dimension id.
     */
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!RVConfig.rottenWood) return;

        if (event.getLevel().m_5776_()) return;

        BlockState placed = event.getPlacedBlock();
        if (!isWood(placed)) return;

        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();
        String dim = level.m_46472_().m_135782_().toString();
        long now = level.m_46467_();

        // Tracking lives only in this static map, so placements from before a restart never decay.
        // Placing again at a tracked position replaces its entry, so an older one cannot break the
        // new block before its own time.
        CopyOnWriteArrayList<long[]> list = PLACED.computeIfAbsent(dim, k -> new CopyOnWriteArrayList<>());
        list.removeIf(e -> e[0] == pos.m_123341_() && e[1] == pos.m_123342_() && e[2] == pos.m_123343_());
        list.add(new long[]{pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), now});
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.rottenWood) return;

        if (event.phase != TickEvent.Phase.END) return;

        if (event.level.m_5776_()) return;

        // Only check decay once a minute (every 1200 ticks) to limit cost.
        if (event.level.m_46467_() % 1_200L != 0L) return;

        Level level = event.level;

        String dim = level.m_46472_().m_135782_().toString();
        CopyOnWriteArrayList<long[]> list = PLACED.get(dim);
        if (list == null || list.isEmpty()) return;

        long now = level.m_46467_();
        List<long[]> toRemove = new ArrayList<>();

        // Iterating the copy-on-write list walks a snapshot, so placements added meanwhile wait
        // for the next check. Removals are batched and applied once after the loop.
        for (long[] entry : list) {
            long placedAt = entry[3];
            // Because checks run only at multiples of 1200, decay lands 24000–25200 ticks after
            // placement. For example, a block placed at 1000 becomes due at 25000 and is removed
            // at the 25200 check.
            if (now - placedAt < DECAY_TICKS) continue;

            // The int casts are exact because the stored values came from int coordinates.
            BlockPos pos = new BlockPos((int) entry[0], (int) entry[1], (int) entry[2]);
            BlockState state = level.m_8055_(pos);

            // A position no longer holding wood (broken or replaced) is dropped without touching
            // the block.
            if (!isWood(state)) {
                // Block already removed — clean up tracking.
                toRemove.add(entry);
                continue;
            }

            // Destroy the block; drop = true to drop loot items normally.
            level.m_46961_(pos, true);
            toRemove.add(entry);
        }

        // Arrays compare by identity, so only these exact entries are removed, never others
        // holding equal numbers.
        list.removeAll(toRemove);
    }

    /**
     * Passing any one of the five tags counts as wood. The same test gates both tracking and
     * decay.
     */
    private static boolean isWood(BlockState state) {
        return state.m_204336_(BlockTags.f_13106_)
                || state.m_204336_(BlockTags.f_13090_)
                || state.m_204336_(BlockTags.f_13097_)
                || state.m_204336_(BlockTags.f_13096_)
                || state.m_204336_(BlockTags.f_13098_);
    }
}
