// Stand-in for Minecraft's LargeFireball (the game is not available here): a ghast-style fireball and its explosion power (Fireball is left out between).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class LargeFireball extends AbstractHurtingProjectile {
    public static final EntityType<LargeFireball> TYPE = new EntityType<>("minecraft:fireball", LargeFireball::new);

    private int explosionPower = 1;

    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) {
        super(type, level);
    }

    public LargeFireball(Level level, LivingEntity owner, double dx, double dy, double dz, int explosionPower) {
        super(TYPE, owner, dx, dy, dz, level);
        this.explosionPower = explosionPower;
    }

    public int getExplosionPower() {
        return explosionPower;
    }
}
