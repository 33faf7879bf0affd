package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlazeSpreadHandler {

    /**
     * The extras raise this same join event. Being large fireballs they return early instead of
     * spawning more; the flag marks them as extras.
     */
    private static final String NBT_EXTRA = "rv_extra_fireball";
    // 40% chance for each blaze fireball to spawn 3 extra in a spread
    private static final double TRIGGER_CHANCE = 0.40;

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!RVConfig.blazeSpread) return;
        if (event.getLevel().m_5776_()) return;
        // Blazes shoot small fireballs.
        if (!(event.getEntity() instanceof SmallFireball fireball)) return;
        // A trigger yields exactly three extras. Each one re-rolls nothing itself.
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        // Only trigger on blaze fireballs
        if (!(fireball.m_19749_() instanceof Blaze blaze)) return;
        // Don't re-trigger extras
        if (fireball.getPersistentData().m_128471_(NBT_EXTRA)) return;

        // Random trigger — not every fireball spreads
        if (level.f_46441_.m_188500_() >= TRIGGER_CHANCE) return;

        // dx and dz span -1 to 1 while dy spans only -0.25 to 0.25, so the spread is mostly
        // horizontal.
        for (int i = 0; i < 3; i++) {
            double dx = (level.f_46441_.m_188500_() - 0.5) * 2.0;
            double dy = (level.f_46441_.m_188500_() - 0.5) * 0.5;
            double dz = (level.f_46441_.m_188500_() - 0.5) * 2.0;

            LargeFireball extra = new LargeFireball(level,
                    blaze, dx, dy, dz, 1);
            // The flag is set before the extra is added, so its own join event already sees
            // it.
            extra.getPersistentData().m_128379_(NBT_EXTRA, true);
            extra.m_6027_(blaze.m_20185_(), blaze.m_20186_() + 1, blaze.m_20189_());
            level.m_7967_(extra);
        }
    }
}
