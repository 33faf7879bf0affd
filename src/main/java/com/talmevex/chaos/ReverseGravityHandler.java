package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Causes certain falling block entities to launch upward instead of
 * falling downward.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ReverseGravityHandler {

    /**
     * Key in the entity's persistent data. It is checked and set below so that a later join event
     * for the same entity does not launch it a second time.
     */
    private static final String NBT_REVERSED = "rv_reversed";
    // Upward speed applied to reversed falling blocks.
    private static final double UPWARD_SPEED = 0.60D;

    /**
     * This fires for every entity joining a level. The config flag is tested first, so a disabled
     * feature returns before any type check.
     */
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!RVConfig.reverseGravity) return;

        // Server-side only.
        if (event.getLevel().m_5776_()) return;

        // Only intercept falling block entities.
        if (!(event.getEntity() instanceof FallingBlockEntity fbe)) return;

        BlockState state = fbe.m_31980_();

        // Only these three block types are affected.
        boolean isFallen = state.m_60713_(Blocks.f_49992_)
                || state.m_60713_(Blocks.f_49993_)
                || state.m_60713_(Blocks.f_49994_);

        if (!isFallen) return;

        // Tag it so the flip only fires once.
        if (fbe.getPersistentData().m_128471_(NBT_REVERSED)) return;
        // The flag is written before the velocity change, which makes the launch one-shot for each
        // entity.
        fbe.getPersistentData().m_128379_(NBT_REVERSED, true);

        // Flip the motion — launch upward.
        fbe.m_20334_(fbe.m_20184_().f_82479_, UPWARD_SPEED, fbe.m_20184_().f_82481_);
    }
}
