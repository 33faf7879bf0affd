package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * UnstableWaterBucketHandler — when the player places water from a water bucket, the
 * source block evaporates to air after a random delay of 4 to 8 seconds.
 *
 * <p>Implementation: intercept {@link PlayerInteractEvent.RightClickBlock} with a water bucket
 * and store the target position with an expiry game time.  At the end of every level tick,
 * remove the water at positions whose expiry has passed.
 *
 * <p>Config key: {@code unstableWaterBucket}.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class UnstableWaterBucketHandler {

    // Per-dimension map of {blockPos -> expiry game time}
    private static final Map<ResourceKey<Level>, Map<BlockPos, Long>> pendingEvaporation = new HashMap<>();
    /**
     * The delay is MIN_EVAPORATE_TICKS plus a random offset bounded by MAX_EVAPORATE_TICKS minus
     * MIN_EVAPORATE_TICKS, which is 80 ticks.
     */
    private static final int MIN_EVAPORATE_TICKS = 80;   // 4s minimum
    private static final int MAX_EVAPORATE_TICKS = 160;  // 8s maximum (random range)

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!RVConfig.unstableWaterBucket) return;
        if (event.getLevel().m_5776_()) return;
        Player player = event.getEntity();
        // A position is recorded whenever a water bucket is used on a block, before any water
        // exists there, so the tick handler checks the block again before removing anything.
        ItemStack held = player.m_21120_(event.getHand());
        if (!(held.m_41720_() instanceof BucketItem)) return;
        // Only care about the water bucket
        if (!held.m_150930_(Items.f_42447_)) return;

        BlockHitResult hitResult = event.getHitVec();
        if (hitResult == null) return;

        // Water is placed adjacent to the clicked face
        Level level = event.getLevel();
        // A later click on the same position replaces the earlier expiry, which restarts its
        // timer.
        BlockPos targetPos = event.getPos().m_121945_(event.getFace());
        // For example, at game time 1000 the expiry falls between 1080 and about 1160.
        long expiry = level.m_46467_() + MIN_EVAPORATE_TICKS
                + level.f_46441_.m_188503_(MAX_EVAPORATE_TICKS - MIN_EVAPORATE_TICKS);

        // Keyed by dimension, so positions from one level are only ever checked against that
        // level's blocks.
        pendingEvaporation
                .computeIfAbsent(level.m_46472_(), k -> new HashMap<>())
                .put(targetPos, expiry);
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!RVConfig.unstableWaterBucket) return;
        // Only the END phase runs, so each level is processed once per tick, after it has ticked.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.level.m_5776_()) return;

        Map<BlockPos, Long> dimMap = pendingEvaporation.get(event.level.m_46472_());
        if (dimMap == null || dimMap.isEmpty()) return;

        long now = event.level.m_46467_();
        Level level = event.level;
        Iterator<Map.Entry<BlockPos, Long>> it = dimMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, Long> entry = it.next();
            if (now >= entry.getValue()) {
                BlockPos pos = entry.getKey();
                BlockState state = level.m_8055_(pos);
                // Only remove if it's still a water source (the player may have replaced it)
                if (state.m_60734_() == Blocks.f_49990_ && state.m_60819_().m_76170_()) {
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }
                // Removed through the iterator whether or not water was still there, so each
                // expired position is handled exactly once and never lingers.
                it.remove();
            }
        }
    }
}
