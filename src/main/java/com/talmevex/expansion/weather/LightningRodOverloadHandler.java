/*
 * Reacts to an entity joining a level. For a LightningBolt, with lightningRodOverload on, it scans
 * positions around the bolt for Blocks.f_152587_ and stops at the first match. Only then does it
 * gather LivingEntity instances in new AABB(strikePos) widened by 6. Each one whose block at
 * m_7495_ passes isConductive, or whose m_20071_ is true, takes 7.0 from the m_269548_ source, and
 * Player instances among them also get a message.
 */
package com.talmevex.expansion.weather;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Lightning Rod Overload
 * Near a Lightning Rod, strikes shock entities standing on conductive blocks or in water.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LightningRodOverloadHandler {

    @SubscribeEvent
    public static void onLightningJoin(EntityJoinLevelEvent event) {
        if (!RVConfig.lightningRodOverload) return;
        if (event.getLevel().m_5776_()) return;
        // The pattern both filters and casts, so any other entity joining exits here.
        if (!(event.getEntity() instanceof LightningBolt bolt)) return;

        Level level = bolt.m_9236_();
        BlockPos strikePos = bolt.m_20183_();

        // Look for lightning rod nearby (within 2 blocks horizontal, 3 below to 2 above)
        boolean nearRod = false;
        // The corners are strikePos offset by (-2, -3, -2) and (2, 2, 2), so the second axis
        // reaches further one way than the other.
        for (BlockPos check : BlockPos.m_121940_(
                strikePos.m_7918_(-2, -3, -2),
                strikePos.m_7918_(2, 2, 2))) {
            if (level.m_8055_(check).m_60713_(Blocks.f_152587_)) {
                nearRod = true;
                break;
            }
        }

        // Without a match nothing is damaged; a bolt far from any matching block costs only the
        // scan.
        if (!nearRod) return;

        // Deal area shock to entities standing on conductive surfaces or in water
        AABB shockArea = new AABB(strikePos).m_82400_(6);
        for (LivingEntity entity : level.m_45976_(
                LivingEntity.class, shockArea)) {
            // Each entity reads the state under its own m_20183_, so two entities in the same box
            // can get different outcomes.
            BlockState under = level.m_8055_(
                    entity.m_20183_().m_7495_());
            // Either test is enough; an entity failing both takes nothing even inside the box.
            if (isConductive(under) || entity.m_20071_()) {
                entity.m_6469_(level.m_269111_().m_269548_(), 7.0f);
                // Only Player instances get the message; other living entities are hit silently.
                if (entity instanceof Player player) {
                    RVNotifier.sendInfo(player, Component.m_237115_(
                            "talmevex.lightning_rod_overload.surge"), true);
                }
            }
        }
    }

    /**
     * True for four fixed Blocks constants or any state in BlockTags.f_13034_; the order of the
     * checks does not change the result.
     */
    private static boolean isConductive(BlockState state) {
        return state.m_60713_(Blocks.f_50075_)
                || state.m_60713_(Blocks.f_152504_)
                || state.m_60713_(Blocks.f_50184_)
                || state.m_204336_(BlockTags.f_13034_)
                || state.m_60713_(Blocks.f_49990_);
    }
}
