/*
 * Creates one SimpleChannel named talmevex:main, registers the prompt packet on it and sends it to
 * single players. register() has to run before sendToPlayer has a message to encode, and
 * TalmeVex's constructor calls it.
 */
package com.talmevex.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one network channel. Client and server must agree on the protocol version.
 */
public class PacketHandler {
    /**
     * Both acceptance predicates use equals on this string, so a peer reporting any other version
     * is refused.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("talmevex", "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // Discriminator 0 binds the encode, decode and handle methods; another message type would
        // need a different id.
        INSTANCE.registerMessage(0, ClientboundOpenPromptPacket.class,
                ClientboundOpenPromptPacket::encode, ClientboundOpenPromptPacket::decode,
                ClientboundOpenPromptPacket::handle);
    }

    public static void sendToPlayer(ClientboundOpenPromptPacket packet, ServerPlayer player) {
        // PacketDistributor.PLAYER sends to the given player's connection only.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
