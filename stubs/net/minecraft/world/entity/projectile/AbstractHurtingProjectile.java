// Stand-in for Minecraft's AbstractHurtingProjectile (the game is not available here): a fireball-like projectile with its acceleration.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractHurtingProjectile extends Projectile {
    // xPower, yPower, zPower: the push per tick, the aimed direction scaled to length 0.1
    public double f_36813_;
    public double f_36814_;
    public double f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    // As in the game: starts at the shooter's position, owned by it, aimed along (dx, dy, dz)
    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter,
            double dx, double dy, double dz, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_());
        m_5602_(shooter);
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (length != 0.0) {
            f_36813_ = dx / length * 0.1;
            f_36814_ = dy / length * 0.1;
            f_36815_ = dz / length * 0.1;
        }
    }
}
