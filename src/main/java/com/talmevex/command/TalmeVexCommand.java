/*
 * Registers the TalmeVex chat commands that let a player turn informative hint messages on or off
 * or view the current setting. The same command tree is built under four root spellings, each with
 * "information" and "info" branches; an on/off leaf calls setInformation and a bare branch calls
 * showStatus. setInformation stores the choice through RVNotifier and also marks the prompt as
 * shown, while showStatus only reads the stored value. Both return 1 when run by a player and 0
 * otherwise, and reply with text in either case.
 */
package com.talmevex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.talmevex.util.RVNotifier;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed on the Forge event bus, so onRegisterCommands runs whenever the game raises
 * RegisterCommandsEvent.
 */
@Mod.EventBusSubscriber(modid = "talmevex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TalmeVexCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Brigadier literals match exactly, so each capitalisation that should work has to be
        // registered as a separate root.
        String[] rootCommands = {"talmevex", "Talmevex", "rv", "RV"};

        // Builds a fresh tree for each root. Across all roots this gives 32 toggle paths (4 roots
        // × 2 branches × 4 leaves) and 8 status paths.
        for (String root : rootCommands) {
            // The information and info branches are identical, and the ON and OFF variants map to
            // the same calls as on and off. A branch typed with no leaf falls through to
            // showStatus.
            LiteralArgumentBuilder<CommandSourceStack> cmd = Commands.m_82127_(root)
                // /talmevex information [on|off]
                .then(Commands.m_82127_("information")
                    .then(Commands.m_82127_("on")
                        .executes(ctx -> setInformation(ctx.getSource(), true)))
                    .then(Commands.m_82127_("ON")
                        .executes(ctx -> setInformation(ctx.getSource(), true)))
                    .then(Commands.m_82127_("off")
                        .executes(ctx -> setInformation(ctx.getSource(), false)))
                    .then(Commands.m_82127_("OFF")
                        .executes(ctx -> setInformation(ctx.getSource(), false)))
                    .executes(ctx -> showStatus(ctx.getSource())))
                // /talmevex info [on|off]
                .then(Commands.m_82127_("info")
                    .then(Commands.m_82127_("on")
                        .executes(ctx -> setInformation(ctx.getSource(), true)))
                    .then(Commands.m_82127_("ON")
                        .executes(ctx -> setInformation(ctx.getSource(), true)))
                    .then(Commands.m_82127_("off")
                        .executes(ctx -> setInformation(ctx.getSource(), false)))
                    .then(Commands.m_82127_("OFF")
                        .executes(ctx -> setInformation(ctx.getSource(), false)))
                    .executes(ctx -> showStatus(ctx.getSource())));

            // Each root becomes its own top-level node rather than a redirect to another, so any
            // change to the tree must be made inside this loop to reach all four spellings.
            dispatcher.register(cmd);
        }
    }
    
    /**
     * Returns the command result: 1 after storing a player's choice, and 0 when the source's
     * m_81373_() is not a ServerPlayer, including when it is null.
     */
    private static int setInformation(CommandSourceStack source, boolean enable) {
        if (source.m_81373_() instanceof ServerPlayer player) {
            // Set the preference
            RVNotifier.setInfoEnabled(player, enable);
            
            // Mark prompt as shown (they've now made a choice via command)
            RVNotifier.setPromptShown(player, true);
            
            // Send confirmation message
            if (enable) {
                // Both replies share the prefix and opening words and differ only in the status
                // word, its colour and the closing sentence. The text is built inside a supplier
                // handed to m_288197_.
                source.m_288197_(() -> 
                    Component.m_237113_("[TalmeVex] ")
                        .m_130940_(ChatFormatting.DARK_RED)
                        .m_7220_(Component.m_237113_("Informative messages have been ")
                            .m_130940_(ChatFormatting.WHITE))
                        .m_7220_(Component.m_237113_("ENABLED")
                            .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD))
                        .m_7220_(Component.m_237113_(". You will receive hints when mechanics trigger.")
                            .m_130940_(ChatFormatting.GRAY)),
                    false);
            } else {
                source.m_288197_(() ->
                    Component.m_237113_("[TalmeVex] ")
                        .m_130940_(ChatFormatting.DARK_RED)
                        .m_7220_(Component.m_237113_("Informative messages have been ")
                            .m_130940_(ChatFormatting.WHITE))
                        .m_7220_(Component.m_237113_("DISABLED")
                            .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD))
                        .m_7220_(Component.m_237113_(". Mod mechanics will now trigger quietly.")
                            .m_130940_(ChatFormatting.GRAY)),
                    false);
            }
            
            return 1;
        } else {
            // Non-player sources get this reply through m_81352_, and nothing is stored for them.
            source.m_81352_(Component.m_237113_(
                "Only players can toggle TalmeVex information messages."));
            return 0;
        }
    }
    
    /**
     * Unlike setInformation, this leaves the prompt-shown flag untouched, so viewing the status
     * does not count as making a choice.
     */
    private static int showStatus(CommandSourceStack source) {
        if (source.m_81373_() instanceof ServerPlayer player) {
            boolean enabled = RVNotifier.isInfoEnabled(player);
            
            // The usage hint always names /talmevex information, whichever root or branch the
            // player actually typed.
            source.m_288197_(() ->
                Component.m_237113_("[TalmeVex] ")
                    .m_130940_(ChatFormatting.DARK_RED)
                    .m_7220_(Component.m_237113_("Informative messages are currently ")
                        .m_130940_(ChatFormatting.WHITE))
                    .m_7220_(enabled 
                        ? Component.m_237113_("ENABLED").m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD)
                        : Component.m_237113_("DISABLED").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD))
                    .m_7220_(Component.m_237113_("\nUse ").m_130940_(ChatFormatting.GRAY))
                    .m_7220_(Component.m_237113_("/talmevex information on").m_130940_(ChatFormatting.YELLOW))
                    .m_7220_(Component.m_237113_(" or ").m_130940_(ChatFormatting.GRAY))
                    .m_7220_(Component.m_237113_("/talmevex information off").m_130940_(ChatFormatting.YELLOW))
                    .m_7220_(Component.m_237113_(" to change this setting.").m_130940_(ChatFormatting.GRAY)),
                false);
            
            return 1;
        } else {
            // Same refusal path as in setInformation, with wording that names the status check so
            // the user can tell which action was refused.
            source.m_81352_(Component.m_237113_(
                "Only players can check TalmeVex information status."));
            return 0;
        }
    }
}
