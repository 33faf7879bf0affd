package com.talmevex.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * This handler is registered only on the client distribution, so server code must not reference
 * it.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientPromptHandler {
    
    /**
     * This flag is set by schedulePrompt and cleared only when the screen actually opens, so it
     * survives ticks spent waiting.
     */
    private static boolean promptScheduled = false;
    
    /**
     * Schedule the prompt to show after the world loads
     */
    public static void schedulePrompt() {
        promptScheduled = true;
    }
    
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Running on the END phase only means this checks once per client tick, not twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (!promptScheduled) return;
        
        Minecraft mc = Minecraft.m_91087_();
        
        // Wait until player is in world
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        
        // Wait until not in a menu
        if (mc.f_91080_ != null) return;
        
        // The flag is cleared before opening, so the next tick cannot stack a second prompt over
        // this one.
        promptScheduled = false;
        openPromptScreen(mc);
    }
    
    /**
     * Open the confirmation screen asking if player wants information enabled
     */
    private static void openPromptScreen(Minecraft mc) {
        // Either answer sends the matching subcommand from TalmeVexCommand and then clears
        // the screen, even if no command could be sent.
        ConfirmScreen screen = new ConfirmScreen(
            (confirmed) -> {
                // Send command to server based on their choice (only if still in game)
                if (mc.f_91074_ != null && mc.f_91074_.f_108617_ != null) {
                    if (confirmed) {
                        mc.f_91074_.f_108617_.m_246623_("talmevex information on");
                    } else {
                        mc.f_91074_.f_108617_.m_246623_("talmevex information off");
                    }
                }
                
                // Close the screen and return to game
                mc.m_91152_(null);
            },
            Component.m_237113_("TalmeVex"),
            Component.m_237113_("Would you like to enable informative hint messages for mod mechanics?\n\n(You can always change this later using /talmevex information on or off)"),
            Component.m_237113_("Yes"),
            Component.m_237113_("No")
        );
        
        mc.m_91152_(screen);
    }
}
