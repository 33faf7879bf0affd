// Stand-in for Minecraft's Bee (the game is not available here): a bee that keeps its anger time.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.level.Level;

public class Bee extends Animal implements NeutralMob {
    private int angerTime;

    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_7870_(int ticks) {
        angerTime = ticks;
    }

    // getRemainingPersistentAngerTime
    public int m_6784_() {
        return angerTime;
    }
}
