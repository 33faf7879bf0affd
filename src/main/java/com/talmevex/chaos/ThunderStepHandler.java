/*
 * Counts each server player's horizontal steps of at least one block and, on every 30th, strikes
 * lightning two blocks back along that step. Two UUID-keyed maps hold the step count and the
 * anchor position each step is measured from; entries are written here but never removed.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Thunder Step — after 30 horizontal steps of at least one block each, a real
 * lightning bolt strikes 2 blocks behind the player.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ThunderStepHandler {

    private static final int STEP_THRESHOLD = 30;
    private static final Map<UUID, Integer> stepCounts = new HashMap<>();
    private static final Map<UUID, Vec3> lastPositions = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!RVConfig.thunderStep) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        UUID uuid = player.m_20148_();
        Vec3 current = player.m_20182_();
        // Null on a player's first tick here; that tick only stores the anchor and counts nothing.
        Vec3 last = lastPositions.get(uuid);

        if (last != null) {
            // Only X and Z enter the distance, so falling or climbing alone never counts. The
            // anchor moves only when a step is counted, so slow walking adds up: at 0.3 blocks per
            // tick, the fourth tick reaches 1.2 and scores one step.
            double moved = Math.sqrt(Math.pow(current.f_82479_ - last.f_82479_, 2) + Math.pow(current.f_82481_ - last.f_82481_, 2));
            
            if (moved >= 1.0) {
                int steps = stepCounts.getOrDefault(uuid, 0) + 1;
                if (steps >= STEP_THRESHOLD) {
                    // The direction includes any Y change between the two positions. For example,
                    // anchor (0,64,0) and current (3,64,4) give (0.6,0,0.8), so the bolt lands at
                    // (1.8,64,2.4).
                    Vec3 dir = current.m_82546_(last).m_82541_();
                    Vec3 strikePos = current.m_82546_(dir.m_82490_(2.0)); // 2 blocks behind
                    
                    // The spawn goes through execute rather than happening inline, and it uses
                    // strikePos as computed on this tick.
                    level.m_7654_().execute(() -> {
                        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
                        if (bolt != null) {
                            bolt.m_6027_(strikePos.f_82479_, strikePos.f_82480_, strikePos.f_82481_);
                            bolt.m_20874_(false); // It hurts!
                            level.m_7967_(bolt);
                        }
                    });
                    steps = 0;
                }
                stepCounts.put(uuid, steps);
                lastPositions.put(uuid, current);
            }
        } else {
            lastPositions.put(uuid, current);
        }
    }
}
