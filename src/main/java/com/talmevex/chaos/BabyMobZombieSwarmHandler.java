/*
 * When a living entity dies on the server, and it passes the m_6162_ check and is a Monster, this
 * spawns between MIN_SWARM and MAX_SWARM zombies scattered around it. Each zombie is prepared,
 * tagged with a persistent flag, aimed at the killer when the damage source yields a living
 * entity, and then added to the level. Any entity carrying that flag returns early when it dies,
 * so swarm members cannot start another swarm.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BabyMobZombieSwarmHandler {

    private static final String NBT_SWARM = "rv_swarm_spawned";
    private static final int MIN_SWARM = 3;
    private static final int MAX_SWARM = 5;

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!RVConfig.babyMobZombieSwarm) return;
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) return;

        LivingEntity dying = event.getEntity();

        // Only trigger on baby mobs
        if (!dying.m_6162_()) return;
        // Only on hostile mobs
        if (!(dying instanceof Monster)) return;
        // Don't re-trigger
        if (dying.getPersistentData().m_128471_(NBT_SWARM)) return;

        // This is null when the source yields no living entity, and the zombies then spawn with no
        // target set.
        LivingEntity killer = event.getSource().m_7639_() instanceof LivingEntity le ? le : null;

        // The bound passed is 5 - 3 + 1 = 3. An offset below that bound (0 to 2) therefore gives 3
        // to 5 zombies.
        int count = MIN_SWARM + level.f_46441_.m_188503_(MAX_SWARM - MIN_SWARM + 1);

        for (int i = 0; i < count; i++) {
            Zombie zombie = EntityType.f_20501_.m_20615_(level);
            // A null from the factory skips that zombie, so fewer than count may appear.
            if (zombie == null) continue;
            // With r from 0 up to 1, (r - 0.5) * 3 ranges from -1.5 to 1.5. Each zombie therefore
            // lands within 1.5 blocks of the dead mob on X and Z, at the same Y, with a random
            // yaw.
            zombie.m_7678_(
                    dying.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 3,
                    dying.m_20186_(),
                    dying.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 3,
                    level.f_46441_.m_188501_() * 360f, 0f
            );
            zombie.m_6518_(level, level.m_6436_(zombie.m_20183_()),
                    MobSpawnType.EVENT, null, null);
            // The flag is set before the zombie is added to the level.
            zombie.getPersistentData().m_128379_(NBT_SWARM, true);
            if (killer != null) zombie.m_6710_(killer);
            level.m_7967_(zombie);
        }
    }
}
