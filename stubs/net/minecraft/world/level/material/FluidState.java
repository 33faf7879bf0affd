// Stand-in for Minecraft's FluidState (the game is not available here): the fluid in a block space.
package net.minecraft.world.level.material;

public class FluidState {
    private final Fluid type;

    public FluidState(Fluid type) {
        this.type = type;
    }

    public Fluid m_76152_() {
        return type;
    }

    public boolean m_76170_() {
        return type.isSource();
    }

    public boolean m_76178_() {
        return type == Fluids.f_76191_;
    }

    @Override
    public String toString() {
        return "FluidState{" + type + "}";
    }
}
