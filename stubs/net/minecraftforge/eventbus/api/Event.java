// Stand-in for Forge's Event (the game is not available here): cancel state for the events that allow it.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    // Overridden by the events Forge marks @Cancelable
    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("not cancelable: " + getClass().getName());
        canceled = cancel;
    }
}
