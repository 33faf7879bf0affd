// Stand-in for Minecraft's Zombie (the game is not available here): the monster kind, adult or baby.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    private boolean baby;

    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_6162_() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }
}
