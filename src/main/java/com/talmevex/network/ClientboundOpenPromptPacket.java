package com.talmevex.network;

import java.util.function.Supplier;

import com.talmevex.client.ClientPromptHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Asks the client to show the first-login prompt. It carries no payload.
 */
public class ClientboundOpenPromptPacket {

    public static void encode(ClientboundOpenPromptPacket packet, FriendlyByteBuf buf) {
    }

    public static ClientboundOpenPromptPacket decode(FriendlyByteBuf buf) {
        return new ClientboundOpenPromptPacket();
    }

    // Runs only on the receiving client, so the client-only handler is safe to reach here
    public static void handle(ClientboundOpenPromptPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(ClientPromptHandler::schedulePrompt);
        ctx.get().setPacketHandled(true);
    }
}
