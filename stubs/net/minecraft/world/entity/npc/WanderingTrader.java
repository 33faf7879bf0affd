// Stand-in for Minecraft's WanderingTrader (the game is not available here): the mob kind (AbstractVillager and AgeableMob are left out between).
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class WanderingTrader extends PathfinderMob {
    public WanderingTrader(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
    }
}
