// Stand-in for Minecraft's ConfirmScreen (the game is not available here): a yes/no question and its callback.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
    private final BooleanConsumer callback;
    private final Component message;
    private final Component yes;
    private final Component no;

    public ConfirmScreen(BooleanConsumer callback, Component title, Component message, Component yes, Component no) {
        super(title);
        this.callback = callback;
        this.message = message;
        this.yes = yes;
        this.no = no;
    }

    // A click on the Yes (true) or No (false) button
    public void answer(boolean confirmed) {
        callback.accept(confirmed);
    }

    @Override
    public String describe() {
        return super.describe() + " " + message.getString() + " [" + yes.getString() + "] [" + no.getString() + "]";
    }
}
