// Stand-in for Minecraft's BucketItem (the game is not available here): a bucket of fluid (the milk bucket is not one).
package net.minecraft.world.item;

public class BucketItem extends Item {
    public BucketItem(String id) {
        super(id);
    }
}
