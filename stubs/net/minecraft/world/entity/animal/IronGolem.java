// Stand-in for Minecraft's IronGolem (the game is not available here): the mob kind (AbstractGolem is left out between), with the game's attribute values.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class IronGolem extends PathfinderMob {
    public IronGolem(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(100.0);
        m_21051_(Attributes.f_22279_).m_22100_(0.25);
        m_21051_(Attributes.f_22281_).m_22100_(15.0);
    }
}
