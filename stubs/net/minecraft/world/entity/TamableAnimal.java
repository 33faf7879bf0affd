// Stand-in for Minecraft's TamableAnimal (the game is not available here): an animal with tame, sitting and owner state.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private boolean tame;
    private boolean inSittingPose;
    private boolean orderedToSit;
    private LivingEntity owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    // tame: the player becomes the owner
    public void tame(Player player) {
        tame = true;
        owner = player;
    }

    @Override
    public LivingEntity m_269323_() {
        return owner;
    }

    public boolean m_21824_() {
        return tame;
    }

    public boolean m_21825_() {
        return inSittingPose;
    }

    public boolean m_21827_() {
        return orderedToSit;
    }

    public void m_21837_(boolean sitting) {
        inSittingPose = sitting;
    }

    public void m_21839_(boolean sit) {
        orderedToSit = sit;
    }
}
