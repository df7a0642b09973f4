/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.item.enchantment;

import net.minecraft.core.HolderSet;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** An enchantment's data: its name, the items it goes on, its max level, its anvil cost and the set it excludes. */
public record Enchantment(Component description, TagKey<Item> supportedItems, int maxLevel, int anvilCost,
                          HolderSet<Enchantment> exclusiveSet) {
    /**
     * Unlike the game's record, this keeps no weight, enchanting costs, slots or effects.
     */
    public int getMaxLevel() { return maxLevel; }
    public int getAnvilCost() { return anvilCost; }

    public boolean canEnchant(ItemStack stack) {
        return stack.is(supportedItems);
    }
}
