package com.talmevex.chaos;

import com.talmevex.config.RVConfig;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MirrorDamageHandler {

    // Guard against re-entrancy: hurt() called inside onLivingDamage would
    // otherwise be intercepted by this same handler and cause recursion
    private static boolean reflecting = false;

    /**
     * When a player is hurt directly by a living attacker, 30% of the event's amount goes back to
     * that attacker, attributed to the player. For example, 10 damage reflects 3.
     */
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        // Early exit if this chaos object is disabled in config
        if (!RVConfig.mirrorDamage) return;
        // If we're already inside a reflection cycle, bail to avoid infinite loop
        if (reflecting) return;
        // Server-side only
        if (event.getEntity().m_9236_().m_5776_()) return;

        LivingEntity victim = event.getEntity();
        // We only reflect damage dealt to players
        if (!(victim instanceof Player)) return;

        DamageSource source = event.getSource();
        Entity attacker = source.m_7639_();
        // Must be a living attacker so we actually have something to hurt back
        if (!(attacker instanceof LivingEntity livingAttacker)) return;
        // Only reflect direct hits: getDirectEntity() is what actually dealt the damage
        // (e.g. a projectile), getEntity() is who caused it - if they differ,
        // the hit was indirect
        if (source.m_7640_() != attacker) return;

        // Reflect 30% of the incoming damage amount back at the attacker
        float reflectDamage = event.getAmount() * 0.30f;

        // Nothing to reflect
        if (reflectDamage <= 0) return;

        // The flag covers the whole nested hurt call. Damage to any player caused during it is not
        // reflected.
        reflecting = true;
        try {
            // Attribute the reflected damage to the victim as a mob attack
            livingAttacker.m_6469_(victim.m_9236_().m_269111_().m_269374_(victim), reflectDamage);
        } finally {
            // Always reset the guard even if hurt() throws
            reflecting = false;
        }
    }
}
