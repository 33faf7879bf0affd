// Stand-in for Minecraft's PickaxeItem (the game is not available here): a pickaxe.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(String id, Tier tier, int maxDamage) {
        super(id, tier, maxDamage);
    }
}
