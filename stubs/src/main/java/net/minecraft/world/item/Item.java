/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;

public class Item {
    final int maxDamage;
    final int maxStackSize;
    final Map<DataComponentType<?>, Object> components;
    final Set<TagKey<Item>> tags = new HashSet<>();
    @Nullable EquipmentSlot equipmentSlot;
    @Nullable Item repairItem;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
        this.maxStackSize = properties.maxStackSize;
        this.components = properties.components;
    }

    /** Whether the candidate is this item's repair material at the anvil. */
    public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) {
        // The game's base Item returns false here; its tool and armor classes check their
        // material's repair ingredient.
        return repairItem != null && repairCandidate.is(repairItem);
    }

    public Component getDescription() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return Component.translatable("item." + id.getNamespace() + "." + id.getPath());
    }

    public static class Properties {
        private int maxDamage;
        private int maxStackSize = 64;
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();

        /** Damageable items do not stack. */
        public Properties durability(int maxDamage) {
            // Kept as fields here; the game stores max damage and stack size as data components
            // instead.
            this.maxDamage = maxDamage;
            return stacksTo(1);
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}
