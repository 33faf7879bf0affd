/*
 * When a cow, pig, sheep or chicken dies on the server, a 20% roll decides whether an explosion of
 * power 1.5 goes off at its position. Other entities are ignored.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When a cow, pig, sheep, or chicken dies, there is a 20% chance of a small explosion
 * at the mob's death location. No block damage — pure annoyance.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ExplosiveDeathHandler {

    private static final double TRIGGER_CHANCE = 0.20;

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!RVConfig.explosiveDeath) return;
        // Client-side deaths return here, and the next line also requires a ServerLevel.
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getEntity().m_9236_() instanceof ServerLevel serverLevel)) return;

        LivingEntity entity = event.getEntity();

        boolean target = entity instanceof Cow
                || entity instanceof Pig
                || entity instanceof Sheep
                || entity instanceof Chicken;
        if (!target) return;

        // For example, a roll of 0.13 explodes, while 0.20 or above returns.
        if (serverLevel.f_46441_.m_188500_() >= TRIGGER_CHANCE) return;

        // The null source means no entity is credited with the blast, and NONE leaves blocks
        // intact while nearby entities can still be hurt.
        serverLevel.m_254849_(null,
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                1.5f,
                Level.ExplosionInteraction.NONE);
    }
}
