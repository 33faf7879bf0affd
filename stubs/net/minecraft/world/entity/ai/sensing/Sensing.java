// Stand-in for Minecraft's Sensing (the game is not available here): line of sight without ray casting, any entity in the same level.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    // hasLineOfSight: blocks are not checked
    public boolean m_148306_(Entity entity) {
        return entity.m_9236_() == mob.m_9236_() && !entity.isRemoved();
    }
}
