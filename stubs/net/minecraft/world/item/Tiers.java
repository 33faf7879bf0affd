// Stand-in for Minecraft's Tiers (the game is not available here): the vanilla tool materials with their mining speed and durability.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    WOOD(2.0F, 59),
    STONE(4.0F, 131),
    IRON(6.0F, 250),
    DIAMOND(8.0F, 1561),
    GOLD(12.0F, 32),
    NETHERITE(9.0F, 2031);

    private final float speed;
    // The max damage of a tool of this material
    public final int uses;

    Tiers(float speed, int uses) {
        this.speed = speed;
        this.uses = uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }
}
