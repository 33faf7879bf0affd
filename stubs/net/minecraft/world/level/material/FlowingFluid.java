// Stand-in for Minecraft's FlowingFluid (the game is not available here): water and lava, as source or flowing constants.
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
    public FlowingFluid(String id, boolean source) {
        super(id, source);
    }
}
