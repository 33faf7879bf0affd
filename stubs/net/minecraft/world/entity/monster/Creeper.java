// Stand-in for Minecraft's Creeper (the game is not available here): a creeper with its ignited flag; the blast itself is not run.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private boolean ignited;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    public boolean m_32311_() {
        return ignited;
    }

    public void m_32312_() {
        ignited = true;
    }
}
