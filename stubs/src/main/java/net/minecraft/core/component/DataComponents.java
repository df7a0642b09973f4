/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.core.component;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
    private DataComponents() {}

    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>("minecraft:enchantments");
    /** The enchantments an enchanted book holds for the anvil. */
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = new DataComponentType<>("minecraft:stored_enchantments");
    /** The song a music disc plays in a jukebox. */
    public static final DataComponentType<ResourceLocation> JUKEBOX_PLAYABLE = new DataComponentType<>("minecraft:jukebox_playable");
}
