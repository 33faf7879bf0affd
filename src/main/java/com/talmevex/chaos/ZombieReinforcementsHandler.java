package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When a zombie is hurt by a player it may call up to 2 nearby zombies to join the fight.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZombieReinforcementsHandler {

    private static final double TRIGGER_CHANCE = 0.20;  // 20% chance when hit
    private static final int SCAN_RADIUS = 16;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!RVConfig.zombieReinforcements) return;
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getEntity() instanceof Zombie zombie)) return;
        // Only damage whose m_7639_ is a Player calls help. Every other kind of damage returns
        // here.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (!(zombie.m_9236_() instanceof ServerLevel serverLevel)) return;

        // Only trigger on a random chance
        if (serverLevel.f_46441_.m_188500_() >= TRIGGER_CHANCE) return;

        // Find up to 2 other zombies nearby with no current target
        List<Zombie> nearby = serverLevel.m_6443_(
                Zombie.class,
                zombie.m_20191_().m_82400_(SCAN_RADIUS),
                other -> other != zombie && other.m_5448_() == null
        );

        // Reinforcements are taken in list order, at most 2. If fewer idle zombies are in range,
        // only those are called.
        int called = 0;
        for (Zombie reinforcement : nearby) {
            if (called >= 2) break;
            reinforcement.m_6710_(player);
            called++;
        }
    }
}
