// Stand-in for Minecraft's DimensionType (the game is not available here): the one part read, the sky effects id.
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceLocation;

public record DimensionType(ResourceLocation f_63837_) {
}
