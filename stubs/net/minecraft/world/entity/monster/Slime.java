// Stand-in for Minecraft's Slime (the game is not available here): a slime with its size; a reset sets max health to size squared.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Slime extends Mob {
    private int size = 1;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }

    public int m_33632_() {
        return size;
    }

    // setSize: as in the game, a reset makes max health size * size and heals to it
    public void m_7839_(int size, boolean resetHealth) {
        this.size = size;
        if (resetHealth) {
            AttributeInstance maxHealth = m_21051_(Attributes.f_22276_);
            if (maxHealth != null) maxHealth.m_22100_(size * size);
            m_21153_(m_21233_());
        }
    }
}
