// Stand-in for Forge's ItemFishedEvent (the game is not available here): a player reels in a catch; cancelable.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;

public class ItemFishedEvent extends PlayerEvent {
    private final FishingHook hook;

    // Forge takes the player from hook.getPlayerOwner(); the stand-in hook keeps no owner, so it is passed in
    public ItemFishedEvent(List<ItemStack> stacks, int rodDamage, FishingHook hook, Player player) {
        super(player);
        this.hook = hook;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    public FishingHook getHookEntity() {
        return hook;
    }
}
