package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Portal Sickness Chaos
 *
 *  A player travelling into or out of the Nether gets 15 seconds of Nausea I
 *  and a 10-second level II effect, with particles shown.
 *
 *  Implementation: EntityTravelToDimensionEvent fires when an entity is about
 *  to transfer to another dimension. Only server players are affected.
 *
 *  Duration note: at 20 ticks/second in Minecraft:
 *  - 15 seconds Nausea = 300 ticks
 *  - 10 seconds        = 200 ticks
 */
@Mod.EventBusSubscriber(
    modid = "talmevex",
    bus   = Mod.EventBusSubscriber.Bus.FORGE
)
public class PortalSicknessHandler {

    @SubscribeEvent
    public static void onDimensionTravel(EntityTravelToDimensionEvent event) {
        if (!RVConfig.portalSickness) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Only affect travel into or out of the Nether
        ResourceKey<Level> dest = event.getDimension();
        // Passes when either the destination or the current dimension is Level.f_46429_. The event
        // fires before the transfer, so m_9236_ still returns the origin. Travel between any other
        // two dimensions is skipped.
        if (!dest.equals(Level.f_46429_) && !player.m_9236_().m_46472_().equals(Level.f_46429_)) return;

        // Both effects are added before the move, lasting 300 and 200 ticks.
        player.m_7292_(new MobEffectInstance(
            MobEffects.f_19604_,
            300, 
            0, 
            false, 
            true // show particles
        ));

        player.m_7292_(new MobEffectInstance(
            MobEffects.f_19597_,
            200, 
            1, 
            false, 
            true
        ));

        RVNotifier.sendInfo(
            player,
            Component.m_237115_("talmevex.portal_sickness.triggered"),
            true
        );
    }
}
