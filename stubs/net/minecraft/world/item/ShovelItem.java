// Stand-in for Minecraft's ShovelItem (the game is not available here): a shovel.
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    public ShovelItem(String id, Tier tier, int maxDamage) {
        super(id, tier, maxDamage);
    }
}
