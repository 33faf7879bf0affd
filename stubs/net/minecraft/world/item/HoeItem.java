// Stand-in for Minecraft's HoeItem (the game is not available here): a hoe.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(String id, Tier tier, int maxDamage) {
        super(id, tier, maxDamage);
    }
}
