// Stand-in for Minecraft's StructureTags (the game is not available here): the structure tag an eye of ender looks for.
package net.minecraft.tags;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureTags {
    public static final TagKey<Structure> f_215882_ = new TagKey<>("minecraft:eye_of_ender_located", List.of("minecraft:stronghold"));
}
