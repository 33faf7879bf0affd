// Stand-in for Minecraft's Enchantment (the game is not available here): an enchantment named by its registry id, with its max level.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private final String id;
    private final int maxLevel;

    public Enchantment(String id, int maxLevel) {
        this.id = id;
        this.maxLevel = maxLevel;
    }

    // getMaxLevel
    public int m_6586_() {
        return maxLevel;
    }

    @Override
    public String toString() {
        return id;
    }
}
