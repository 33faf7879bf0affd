// Stand-in for Minecraft's Fluids (the game is not available here): fluid constants named by registry id.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid("minecraft:empty", false);
    public static final FlowingFluid f_76192_ = new FlowingFluid("minecraft:flowing_water", false);
    public static final FlowingFluid f_76193_ = new FlowingFluid("minecraft:water", true);
    public static final FlowingFluid f_76194_ = new FlowingFluid("minecraft:flowing_lava", false);
    public static final FlowingFluid f_76195_ = new FlowingFluid("minecraft:lava", true);
}
