// Stand-in for Minecraft's TraderLlama (the game is not available here): the mob kind (Llama and AbstractChestedHorse are left out between).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class TraderLlama extends AbstractHorse {
    public TraderLlama(EntityType<? extends TraderLlama> type, Level level) {
        super(type, level);
    }
}
