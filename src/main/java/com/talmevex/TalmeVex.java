package com.talmevex;

import com.talmevex.config.RVConfig;
import com.talmevex.network.PacketHandler;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * The class Forge constructs. The handlers register themselves through their
 * EventBusSubscriber annotations; this only registers the config and the channel.
 */
@Mod("talmevex")
public class TalmeVex {
    public static final String MOD_ID = "talmevex";

    public TalmeVex() {
        // Without this the config never loads and RVConfig.onLoad never sets the toggles
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, RVConfig.SPEC);
        PacketHandler.register();
    }
}
