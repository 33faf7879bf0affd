// Stand-in for Minecraft's Screen (the game is not available here): a GUI screen with its title.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;

    protected Screen(Component title) {
        this.title = title;
    }

    // The screen as text, since nothing is drawn here
    public String describe() {
        return "[" + title.getString() + "]";
    }
}
