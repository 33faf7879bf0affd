/*
 * On each player login, sends a packet telling that player's client to open the prompt screen,
 * unless RVNotifier reports the prompt was already shown to them.
 */
package com.talmevex.event;

import com.talmevex.network.ClientboundOpenPromptPacket;
import com.talmevex.network.PacketHandler;
import com.talmevex.util.RVNotifier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerJoinEventHandler {

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only a ServerPlayer can be the target of the packet send, so other player types are
        // passed over.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            if (!RVNotifier.hasPromptBeenShown(serverPlayer)) {
                // Send packet to open prompt screen on client
                PacketHandler.sendToPlayer(new ClientboundOpenPromptPacket(), serverPlayer);
            }
        }
    }
}
