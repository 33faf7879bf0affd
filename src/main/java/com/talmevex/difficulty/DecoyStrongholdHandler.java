package com.talmevex.difficulty;

import com.talmevex.config.RVConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.StructureTags;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Decoy Strongholds: when an eye of ender is thrown it has a random chance of targeting a decoy
 * instead of the true stronghold. The real stronghold is located first, then the eye is sent to
 * a decoy position some distance beyond it along the same direction.
 *
 * Handled events:
 *   EntityJoinLevelEvent — check trigger chance; if it fires, find the real stronghold with
 *                          serverLevel.findNearestMapStructure, then point the eye of ender at an
 *                          overshot position using the vanilla EyeOfEnder.m_36967_() API.
 *
 * Enabled by RVConfig.decoyStronghold.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DecoyStrongholdHandler {

    /** Probability (0–1) that a thrown Eye of Ender targets a decoy rather than the real stronghold. */
    private static final double TRIGGER_CHANCE = 0.40;

    /**
     * Minimum distance (blocks) from the eye to the real stronghold before decoy mode activates.
     */
    private static final double MIN_TRIGGER_DISTANCE = 300;

    /** Minimum blocks the eye is moved beyond the real stronghold. */
    private static final int DECOY_OVERSHOOT_MIN = 200;

    /** Upper bound (exclusive) of the blocks the eye is moved beyond the real stronghold. */
    private static final int DECOY_OVERSHOOT_MAX = 450;

    @SubscribeEvent
    public static void onEyeJoinLevel(EntityJoinLevelEvent event) {
      if (!RVConfig.decoyStronghold) return;     
      if (event.getLevel().m_5776_()) return;


        if (!(event.getEntity() instanceof EyeOfEnder eye)) return;
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        // Roll whether this eye is decoyed. >= trigger means "use the real stronghold, as usual".
        if (serverLevel.m_213780_().m_188500_() >= TRIGGER_CHANCE) return;

        BlockPos eyePos = eye.m_20183_();

        // Find the real stronghold.
        BlockPos realTarget = serverLevel.m_215011_(
                StructureTags.f_215882_, eyePos, 100, false);
        // If no stronghold is found within the search, the eye is left untouched.
        if (realTarget == null) return;

        // Don't trigger decoy mode when the eye is already close to the real stronghold.
        // Get the straight line distance between the eye and the stronghold and check it is too small.
        double distToReal = Math.sqrt(eyePos.m_123331_(realTarget));
        // This distance includes the vertical gap, so a deep stronghold counts as farther than its
        // horizontal offset.
        if (distToReal < MIN_TRIGGER_DISTANCE) return;

        // Horizontal direction from the eye toward the real stronghold, continued past it.
        double dx = realTarget.m_123341_() - eye.m_20185_();
        double dz = realTarget.m_123343_() - eye.m_20189_();
        double len = Math.sqrt(dx * dx + dz * dz);
        // Because distToReal is at least 300 here, a len below 1 means an almost purely vertical
        // offset. The guard also keeps the division below finite.
        if (len < 1) return; // eye was already at/near the true stronghold position — skip.

        // The overshoot ranges from 200 to 449 blocks.
        int overshoot = DECOY_OVERSHOOT_MIN + serverLevel.m_213780_().m_188503_(DECOY_OVERSHOOT_MAX - DECOY_OVERSHOOT_MIN);

        // Example: with dx 300, dz 400 and equal heights, len and distToReal are both 500. An
        // overshoot of 200 gives scale 1.4, so the decoy lies at 420, 560 from the eye, 700 blocks
        // away.
        double scale = (distToReal + overshoot) / len;

        // The int casts truncate toward zero rather than down, so negative coordinates shift by up
        // to one block. The Y coordinate stays the real stronghold's.
        BlockPos decoyPos = new BlockPos(
                (int)(eye.m_20185_() + dx * scale),
                realTarget.m_123342_(),
                (int)(eye.m_20189_() + dz * scale)
        );

        eye.m_36967_(decoyPos);
    }
}
