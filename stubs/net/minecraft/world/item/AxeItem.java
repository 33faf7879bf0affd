// Stand-in for Minecraft's AxeItem (the game is not available here): a axe.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(String id, Tier tier, int maxDamage) {
        super(id, tier, maxDamage);
    }
}
