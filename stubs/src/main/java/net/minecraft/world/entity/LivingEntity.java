/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

/** An entity with effects and equipment. */
public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();

    protected LivingEntity(Level level) {
        super(level);
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    /**
     * Adds an effect after posting {@link MobEffectEvent.Applicable}. An effect already active stays
     * unless the new one is stronger, or as strong and lasting longer (-1 lasts forever).
     */
    public boolean addEffect(MobEffectInstance effect) {
        // Its result is ignored here; the game does not add an effect the event denies.
        NeoForge.EVENT_BUS.post(new MobEffectEvent.Applicable(this, effect));
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && (effect.getAmplifier() < old.getAmplifier() || effect.getAmplifier() == old.getAmplifier()
                && (old.getDuration() == -1 || effect.getDuration() != -1 && effect.getDuration() <= old.getDuration()))) {
            return false;
        }
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return effects.remove(effect) != null;
    }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    /** The armor slot an item is worn in, else the main hand. */
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        EquipmentSlot slot = stack.getEquipmentSlot();
        return slot != null ? slot : EquipmentSlot.MAINHAND;
    }
}
