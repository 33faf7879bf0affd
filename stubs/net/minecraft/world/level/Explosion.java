// Stand-in for Minecraft's Explosion (the game is not available here): a recorded blast with its position, power, interaction and source.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

public class Explosion {
    public final Level level;
    public final Entity source;
    public final double x;
    public final double y;
    public final double z;
    public final float power;
    public final Level.ExplosionInteraction interaction;
    // Blocks the blast would break; nothing fills it here (no physics), a test or event handler may
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float power, Level.ExplosionInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
        this.interaction = interaction;
    }

    // getDirectSourceEntity
    public Entity m_253049_() {
        return source;
    }

    // getIndirectSourceEntity: a living source itself (a creeper), or the living owner of a projectile source
    public LivingEntity m_252906_() {
        if (source instanceof LivingEntity living) return living;
        if (source instanceof Projectile projectile && projectile.m_19749_() instanceof LivingEntity owner) return owner;
        return null;
    }

    // getToBlow (Forge's ExplosionEvent.Detonate.getAffectedBlocks hands out this live list)
    public List<BlockPos> m_46081_() {
        return toBlow;
    }

    @Override
    public String toString() {
        return "Explosion{" + x + ", " + y + ", " + z + ", power=" + power + ", " + interaction + ", source=" + source + "}";
    }
}
