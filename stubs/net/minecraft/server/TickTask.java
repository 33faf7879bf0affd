// Stand-in for Minecraft's TickTask (the game is not available here): work for the server thread, with the tick it was handed over on.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
