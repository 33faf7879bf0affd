// Stand-in for Minecraft's SwordItem (the game is not available here): a sword (tiered, not a mining tool).
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    public SwordItem(String id, Tier tier, int maxDamage) {
        super(id, tier, maxDamage);
    }
}
