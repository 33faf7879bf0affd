// Stand-in for Minecraft's PathNavigation (the game is not available here): no pathfinding, the asked-for target and speed are recorded.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    public Entity targetEntity;
    public Vec3 targetPos;
    public double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    // moveTo(entity, speed): path toward the entity, as of now
    public boolean m_5624_(Entity entity, double speed) {
        this.targetEntity = entity;
        this.targetPos = entity.m_20182_();
        this.speed = speed;
        return true;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    // stop
    public void m_26573_() {
        targetEntity = null;
        targetPos = null;
    }
}
