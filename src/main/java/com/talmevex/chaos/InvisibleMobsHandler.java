package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class InvisibleMobsHandler {

    // Entity NBT key used to track whether we've already rolled invisibility for this entity
    private static final String NBT_CHECKED = "rv_invis_checked";
    
    // Percentage chance (0.0 to 1.0) that a mob will be invisible
    private static final double INVISIBLE_CHANCE = 0.10;

    /**
     * A Monster gets one roll, on the first join where the marker is absent, for an effect lasting
     * Integer.MAX_VALUE ticks at amplifier 0. A draw below 0.10 passes. The marker is written
     * before the roll, so a failed roll is final for that entity too.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Early exit if this chaos object is disabled in config
        if (!RVConfig.invisibleMobs) return;
        // Server-side only
        if (event.getLevel().m_5776_()) return;
        // We only care about Monsters (hostile mobs)
        if (!(event.getEntity() instanceof Monster monster)) return;

        // Prevent double-application of the effect (e.g. chunk reload may re-add entity)
        if (monster.getPersistentData().m_128471_(NBT_CHECKED)) return;
        // Mark this entity as checked so we never roll for it again
        monster.getPersistentData().m_128379_(NBT_CHECKED, true);

        // Roll against our defined probability
        if (monster.m_9236_().f_46441_.m_188500_() >= INVISIBLE_CHANCE) return;

        // INVISIBILITY with showParticles=false keeps the effect completely hidden
        monster.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0, false, false));
    }
}
