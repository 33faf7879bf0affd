// Stand-in for Minecraft's TieredItem (the game is not available here): an item made of a tool material.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(String id, Tier tier, int maxDamage) {
        super(id, maxDamage, null);
        this.tier = tier;
    }

    // getTier
    public Tier m_43314_() {
        return tier;
    }
}
