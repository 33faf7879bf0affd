// Stand-in for Minecraft's BuiltinDimensionTypes (the game is not available here): the nether's sky effects id.
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceLocation;

public class BuiltinDimensionTypes {
    public static final ResourceLocation f_223543_ = new ResourceLocation("minecraft", "the_nether");
}
