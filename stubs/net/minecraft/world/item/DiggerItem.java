// Stand-in for Minecraft's DiggerItem (the game is not available here): a mining tool (pickaxe, axe, shovel, hoe).
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
    public DiggerItem(String id, Tier tier, int maxDamage) {
        super(id, tier, maxDamage);
    }
}
