// Stand-in for Minecraft's Arrow (the game is not available here): the plain arrow kind.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public static final EntityType<Arrow> TYPE = new EntityType<>("minecraft:arrow", Arrow::new);

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, double x, double y, double z) {
        super(TYPE, x, y, z, level);
    }
}
