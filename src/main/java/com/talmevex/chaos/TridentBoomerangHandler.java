/*
 * Gives each thrown trident whose owner is a player a 30% chance, rolled when it joins a server
 * level, to have its velocity turned toward the thrower's eyes at speed 1.3, and then notifies the
 * thrower.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Trident Boomerang — thrown Tridents have a 30% chance to reverse towards the thrower.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TridentBoomerangHandler {

    private static final double TRIGGER_CHANCE = 0.30;
    private static final String TAG_BOOMERANG = "RV_TridentBoomerang";

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!RVConfig.tridentBoomerang) return;
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof ThrownTrident trident)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        
        if (!(trident.m_19749_() instanceof Player thrower)) return;
        
        // The tag is written only on success, so a trident that was already turned is skipped,
        // while one that lost the roll rolls again on any later join.
        if (trident.getPersistentData().m_128471_(TAG_BOOMERANG)) return;

        if (level.f_46441_.m_188500_() < TRIGGER_CHANCE) {
            trident.getPersistentData().m_128379_(TAG_BOOMERANG, true);
            
            // Set velocity towards thrower
            Vec3 toThrower = thrower.m_146892_().m_82546_(trident.m_20182_()).m_82541_().m_82490_(1.3);
            // The velocity is the thrower's eye position minus the trident's position, normalized
            // and then scaled. A trident at (0,70,0) with eyes at (3,70,0) gets (1.3,0,0).
            trident.m_20256_(toThrower);
            trident.f_19812_ = true;
            
            RVNotifier.sendInfo(thrower, 
                Component.m_237115_("talmevex.trident_boomerang.hit"),
                true);
        }
    }
}
