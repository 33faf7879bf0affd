// Stand-in for Minecraft's EyeOfEnder (the game is not available here): a thrown eye and the position it is sent to.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EyeOfEnder extends Entity {
    private BlockPos target;

    public EyeOfEnder(EntityType<? extends EyeOfEnder> type, Level level) {
        super(type, level);
    }

    // signalTo: kept as given (the game aims at most 12 blocks toward it)
    public void m_36967_(BlockPos target) {
        this.target = target;
    }

    public BlockPos getSignalTarget() {
        return target;
    }
}
