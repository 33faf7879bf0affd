// Stand-in for Minecraft's ThrownEgg (the game is not available here): a thrown egg (ThrowableItemProjectile is left out between).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ThrownEgg extends Projectile {
    public static final EntityType<ThrownEgg> TYPE = new EntityType<>("minecraft:egg", ThrownEgg::new);

    public ThrownEgg(EntityType<? extends ThrownEgg> type, Level level) {
        super(type, level);
    }

    // As in the game: starts just below the shooter's eyes, owned by it
    public ThrownEgg(Level level, LivingEntity shooter) {
        this(TYPE, level);
        m_6034_(shooter.m_20185_(), shooter.m_146892_().f_82480_ - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }
}
