/*
 * On a server-side, main-hand interaction with a cow, draws one random double and continues only
 * when it is below 0.30. It then deals 6.0 damage attributed to the cow, sets the player's
 * velocity along the cow-to-player direction scaled by 0.6, adds a fixed 0.4 vertical part, and
 * sends a translated notice.
 */
package com.talmevex.chaos;

import com.talmevex.config.RVConfig;
import com.talmevex.util.RVNotifier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Crazy cow! Right-clicking a cow gives a ~30% chance it kicks the player,
 * launching them upward and away from the cow.
 * Config: cowKick
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CowKickHandler {

    private static final double KICK_CHANCE  = 0.30;
    private static final float  KICK_DAMAGE  = 6.0f; // 3 hearts
    private static final double KICK_IMPULSE = 0.6;  // horizontal

    @SubscribeEvent
    public static void onPlayerInteractEntity(PlayerInteractEvent.EntityInteract event) {
        if (!RVConfig.cowKick) return;
        if (event.getLevel().m_5776_()) return;
        // The interact event can fire once per hand, so limiting to the main hand gives one roll
        // per click.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!(event.getTarget() instanceof Cow cow)) return;

        Player player = event.getEntity();
        if (player.m_9236_().f_46441_.m_188500_() >= KICK_CHANCE) return;

        // Launch player away from cow and deal damage
        player.m_6469_(player.m_9236_().m_269111_().m_269333_(cow), KICK_DAMAGE);

        // Subtracting the cow's position from the player's points the push away from the cow, so a
        // player standing east of the cow is sent further east.
        Vec3 dir = player.m_20182_().m_82546_(cow.m_20182_()).m_82541_();
        player.m_20334_(dir.f_82479_ * KICK_IMPULSE, 0.4, dir.f_82481_ * KICK_IMPULSE);
        player.f_19864_ = true;

        RVNotifier.sendInfo(player, Component.m_237115_("talmevex.cow_kick.kicked"), true);
    }
}
