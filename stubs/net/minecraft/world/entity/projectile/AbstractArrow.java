// Stand-in for Minecraft's AbstractArrow (the game is not available here): an arrow's pickup rule, base damage and crit flag.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
    // pickup: an arrow not shot by a player cannot be picked up, as in the game
    public AbstractArrow.Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private boolean critArrow;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    // setCritArrow
    public void m_36762_(boolean critArrow) {
        this.critArrow = critArrow;
    }

    // isCritArrow
    public boolean m_36792_() {
        return critArrow;
    }

    // setBaseDamage
    public void m_36781_(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    // getBaseDamage
    public double m_36789_() {
        return baseDamage;
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
