// Stand-in for Minecraft's MobEffect (the game is not available here): an effect kind named by its registry id.
package net.minecraft.world.effect;

public class MobEffect {
    private final String id;

    public MobEffect(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
