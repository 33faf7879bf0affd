/*
 * When an explosion starts server-side with a Creeper as its direct source, searches the creeper's
 * bounding box grown by 20 on every side. Each other creeper found there that passes the filter
 * has the call below applied. The search area is a box, so its corners reach further than 20
 * blocks in straight-line distance.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When a creeper explodes, nearby creepers within a radius also detonate.
 * Config: creeperNetwork
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CreeperNetworkHandler {

    private static final double TRIGGER_RADIUS = 20.0;

    @SubscribeEvent
    public static void onExplosionStart(ExplosionEvent.Start event) {
        if (!RVConfig.creeperNetwork) return;
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        Explosion explosion = event.getExplosion();
        Entity source = explosion.m_252906_();
        if (!(source instanceof Creeper sourceCreeper)) return;

        AABB searchBox = sourceCreeper.m_20191_().m_82400_(TRIGGER_RADIUS);
        // Leaving out the source and any creepers the filter reports as already ignited stops them
        // from being triggered again.
        List<Creeper> nearby = serverLevel.m_6443_(Creeper.class, searchBox,
                c -> c != sourceCreeper && !c.m_32311_()); // skip creepers that are already ignited

        for (Creeper creeper : nearby) {
            creeper.m_32312_();
        }
    }
}
