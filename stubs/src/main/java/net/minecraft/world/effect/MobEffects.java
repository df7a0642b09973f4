/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Direct, unregistered holders, unlike the game's registered ones.
 */
public final class MobEffects {
    private MobEffects() {}

    /** Haste. */
    public static final Holder<MobEffect> DIG_SPEED = Holder.direct(new MobEffect());
    public static final Holder<MobEffect> FIRE_RESISTANCE = Holder.direct(new MobEffect());
}
