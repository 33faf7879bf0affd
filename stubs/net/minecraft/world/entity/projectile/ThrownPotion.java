// Stand-in for Minecraft's ThrownPotion (the game is not available here): the thrown potion kind (ThrowableItemProjectile is left out between).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ThrownPotion extends Projectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }
}
