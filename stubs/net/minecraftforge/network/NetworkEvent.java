// Stand-in for Forge's NetworkEvent (the game is not available here): the context a packet is handled in.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        private boolean handled;

        // Work for the receiving side's main thread; everything runs on one thread here
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
            this.handled = handled;
        }

        public boolean getPacketHandled() {
            return handled;
        }
    }
}
