// Stand-in for Minecraft's MobEffectInstance (the game is not available here): an effect with its duration, amplifier and flags.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    // getEffect
    public MobEffect m_19544_() {
        return effect;
    }

    // getDuration
    public int m_19557_() {
        return duration;
    }

    // getAmplifier
    public int m_19564_() {
        return amplifier;
    }

    // isAmbient
    public boolean m_19571_() {
        return ambient;
    }

    // isVisible
    public boolean m_19572_() {
        return visible;
    }

    @Override
    public String toString() {
        // The game starts with the effect's description id, not the registry id, and also notes
        // hidden particles.
        return effect + " x " + (amplifier + 1) + ", duration: " + duration;
    }
}
