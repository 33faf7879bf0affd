// Stand-in for Minecraft's Entity (the game is not available here): position, motion, persistent data and a removed flag.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    protected Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private Vec3 motion = Vec3.f_82478_;
    private final CompoundTag persistentData = new CompoundTag();
    private boolean removed;
    protected float bbWidth = 0.6F;
    protected float bbHeight = 1.8F;
    public int f_19797_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public int m_146903_() {
        return m_20183_().m_123341_();
    }

    public int m_146907_() {
        return m_20183_().m_123343_();
    }

    public AABB m_20191_() {
        return new AABB(x - bbWidth / 2, y, z - bbWidth / 2, x + bbWidth / 2, y + bbHeight, z + bbWidth / 2);
    }

    public float m_20206_() {
        return bbHeight;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    // discard: taken out of its level
    public void m_146870_() {
        removed = true;
        if (level != null) level.removeEntity(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void tick() {
        f_19797_++;
    }
}
