// Stand-in for Minecraft's SoundEvent (the game is not available here): a sound named by its registry id.
package net.minecraft.sounds;

public class SoundEvent {
    private final String id;

    public SoundEvent(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
