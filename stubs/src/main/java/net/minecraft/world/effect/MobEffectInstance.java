/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** An effect at an amplifier (0 is level I) for a duration in ticks; -1 lasts forever. */
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int duration;
    private final int amplifier;
    private final boolean visible;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    /**
     * Ignores ambient and showIcon, which the game keeps.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.visible = visible;
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    /** Whether the effect shows particles. */
    public boolean isVisible() { return visible; }
}
