/*
 * Gives each torch or wall torch placed by an entity on the server a random expiry time. Every 100
 * ticks, each level clears its expired positions. Placement appends [x, y, z, expiry, wallFlag] to
 * a list keyed by the dimension id string, and each level tick reads only its own dimension's
 * list. An expired entry is dropped whether or not the torch is still there, and entries live only
 * in this static map, so none survive a restart.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Torches have a limited lifespan — they burn out and disappear after a time.
 * Config: dyingTorches
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DyingTorchHandler {

    // Lifespan range in ticks: 6000 (5 min) to 18000 (15 min)
    private static final long MIN_LIFE = 6000l;
    /**
     * The random offset's bound is MAX_LIFE minus MIN_LIFE, which is 12000, added to MIN_LIFE's
     * 6000.
     */
    private static final long MAX_LIFE = 18000l;

    // Map: dimension id -> [x, y, z, expirationTick, isWall(0/1)]
    private static final ConcurrentHashMap<String, CopyOnWriteArrayList<long[]>> TORCHES = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!RVConfig.dyingTorches) return;
        if (event.getLevel().m_5776_()) return;

        BlockState state = event.getPlacedBlock();
        boolean isTorch = state.m_60713_(Blocks.f_50081_);
        boolean isWallTorch = state.m_60713_(Blocks.f_50082_);
        if (!isTorch && !isWallTorch) return;

        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();
        String dim = level.m_46472_().m_135782_().toString();

        // For example, a torch placed at game time 1000 with an offset of 500 gets a lifespan of
        // 6500 and expires at 7500.
        long lifespan = MIN_LIFE + level.f_46441_.m_188503_((int) (MAX_LIFE - MIN_LIFE));
        long expiry = level.m_46467_() + lifespan;

        TORCHES.computeIfAbsent(dim, k -> new CopyOnWriteArrayList<>())
               .add(new long[]{pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), expiry, isWallTorch ? 1 : 0});
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.dyingTorches) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;
        // Checks run only on game times divisible by 100, so a torch can outlast its expiry by up
        // to 99 ticks.
        if (event.level.m_46467_() % 100 != 0) return; // only check every 5 seconds

        Level level = event.level;
        String dim = level.m_46472_().m_135782_().toString();
        CopyOnWriteArrayList<long[]> list = TORCHES.get(dim);
        if (list == null || list.isEmpty()) return;

        long now = level.m_46467_();
        List<long[]> toRemove = new ArrayList<>();

        // A CopyOnWriteArrayList is iterated over a snapshot, so torches placed during this loop
        // cause no error and are picked up on a later pass.
        for (long[] entry : list) {
            if (now < entry[3]) continue;

            BlockPos pos = new BlockPos((int) entry[0], (int) entry[1], (int) entry[2]);
            BlockState state = level.m_8055_(pos);
            boolean isWall = (entry[4] == 1);
            // The torch kind is checked again, so a different block placed at the same position
            // after the torch is left alone.
            if ((isWall && state.m_60713_(Blocks.f_50082_)) || (!isWall && state.m_60713_(Blocks.f_50081_))) {
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            }
            toRemove.add(entry);
        }
        // Arrays use identity equality, so removeAll drops exactly the entries collected here,
        // even if two entries share coordinates.
        list.removeAll(toRemove);
    }
}
