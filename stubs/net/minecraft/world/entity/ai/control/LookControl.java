// Stand-in for Minecraft's LookControl (the game is not available here): records where a mob wants to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    public Entity lookAt;
    public Vec3 wanted;
    public float yMaxRotSpeed;
    public float xMaxRotAngle;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    // setLookAt: aims at the entity's eyes
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        this.lookAt = entity;
        this.wanted = entity.m_146892_();
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
    }
}
