// Stand-in for Minecraft's Entity (the game is not available here): position, rotation, motion, riding, fire, air, persistent data and a removed flag.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public class Entity {
    private final EntityType<?> type;
    protected Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 motion = Vec3.f_82478_;
    private boolean onGround;
    private boolean sprinting;
    private final CompoundTag persistentData = new CompoundTag();
    private boolean removed;
    private int fireTicks;
    private int airSupply = 300;
    private int ticksFrozen;
    private Entity vehicle;
    protected float bbWidth = 0.6F;
    protected float bbHeight = 1.8F;
    // Below zero: the game's default, 0.85 of the height
    protected float eyeHeight = -1.0F;
    public int f_19797_;
    public boolean f_19812_;
    public boolean f_19864_;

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

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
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

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public Vec3 m_146892_() {
        return new Vec3(x, y + (eyeHeight >= 0 ? eyeHeight : bbHeight * 0.85F), z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // moveTo(x, y, z)
    public void m_6027_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    // moveTo(x, y, z, yRot, xRot)
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    // teleportTo: only the position changes here
    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public BlockPos m_20183_() {
        return new BlockPos(m_146903_(), (int) Math.floor(y), m_146907_());
    }

    public int m_146903_() {
        return (int) Math.floor(x);
    }

    public int m_146907_() {
        return (int) Math.floor(z);
    }

    public AABB m_20191_() {
        return new AABB(x - bbWidth / 2, y, z - bbWidth / 2, x + bbWidth / 2, y + bbHeight, z + bbWidth / 2);
    }

    public float m_20206_() {
        return bbHeight;
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        // The game ignores a non-finite angle, and setXRot does the same; this stub stores NaN or
        // infinity as given.
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    // getLookAngle: the game's view vector (yRot 0 looks south, -90 east; negative xRot looks up)
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.motion = new Vec3(x, y, z);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_5833_() {
        return false;
    }

    // isInWater: water (source or flowing) at the feet block
    public boolean m_20069_() {
        return isWater(level.m_6425_(m_20183_()));
    }

    // isUnderWater: water at the eyes' block
    public boolean m_5842_() {
        Vec3 eye = m_146892_();
        return isWater(level.m_6425_(new BlockPos((int) Math.floor(eye.f_82479_), (int) Math.floor(eye.f_82480_), (int) Math.floor(eye.f_82481_))));
    }

    private static boolean isWater(FluidState fluid) {
        return !fluid.m_76178_() && (fluid.m_76152_() == Fluids.f_76193_ || fluid.m_76152_() == Fluids.f_76192_);
    }

    public boolean m_20071_() {
        return m_20069_() || level.m_46758_(m_20183_());
    }

    // setSecondsOnFire: never shortens a longer burn
    public void m_20254_(int seconds) {
        // For living entities the game first cuts the time by Fire Protection; this stub skips
        // that.
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public int m_20146_() {
        return airSupply;
    }

    public void m_20301_(int air) {
        airSupply = air;
    }

    public int m_146888_() {
        return ticksFrozen;
    }

    public void setTicksFrozen(int ticks) {
        ticksFrozen = ticks;
    }

    public Entity m_20202_() {
        return vehicle;
    }

    public Entity m_20201_() {
        Entity root = this;
        while (root.vehicle != null) root = root.vehicle;
        return root;
    }

    public void startRiding(Entity vehicle) {
        m_8127_();
        // The game checks that the ride is allowed and adds this entity to the vehicle's passenger
        // list; here only the link is set.
        this.vehicle = vehicle;
    }

    public void m_8127_() {
        vehicle = null;
    }

    public boolean m_20363_(Entity other) {
        return m_20201_() == other.m_20201_();
    }

    // hurt: a plain entity takes no damage (LivingEntity overrides)
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6084_() {
        return !removed;
    }

    // discard: taken out of its level
    public void m_146870_() {
        removed = true;
        m_8127_();
        if (level != null) level.removeEntity(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    // Forge changeDimension: the teleporter gives the landing spot, the entity moves to the other level
    // (EntityTravelToDimensionEvent is not posted here)
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        if (!(level instanceof ServerLevel from) || removed) return null;
        PortalInfo info = teleporter.getPortalInfo(this, destination, l -> new PortalInfo(m_20182_(), motion, yRot, xRot));
        return teleporter.placeEntity(this, from, destination, yRot, spawnPortal -> {
            m_8127_();
            from.removeEntity(this);
            level = destination;
            if (info != null) {
                m_7678_(info.f_77676_.f_82479_, info.f_77676_.f_82480_, info.f_77676_.f_82481_, info.f_77678_, info.f_77679_);
                motion = info.f_77677_;
            }
            destination.m_7967_(this);
            return this;
        });
    }

    public void tick() {
        // Unlike the game's base tick, fire time never counts down here, so getFireTicks only
        // grows.
        f_19797_++;
    }
}
