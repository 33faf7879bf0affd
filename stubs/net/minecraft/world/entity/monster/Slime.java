// Stand-in for Minecraft's Slime (the game is not available here): a slime with its size; a reset sets max health to size squared; a spawn picks a random size.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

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

    // finalizeSpawn: as in the game, a random size of 1, 2 or 4, one step larger on a roll under half the special multiplier
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        int i = level.m_213780_().m_188503_(3);
        if (i < 2 && level.m_213780_().m_188501_() < 0.5F * difficulty.m_19057_()) i++;
        m_7839_(1 << i, true);
        return super.m_6518_(level, difficulty, reason, data, tag);
    }
}
