/*
 * A menu slot that accepts only non-empty stacks matching the ingredient entry of some registered
 * enchantment. Each placement check scans the whole enchantment registry.
 */
package sr.enchanting.menu;

import net.minecraft.core.Registry;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import sr.enchanting.data.IngredientMap;

public class IngredientSlot extends Slot {
    private final Registry<Enchantment> enchantmentRegistry;

    public IngredientSlot(Container container, int slot, int x, int y, Registry<Enchantment> enchantmentRegistry) {
        super(container, slot, x, y);
        this.enchantmentRegistry = enchantmentRegistry;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        // Each registered enchantment's key is looked up in IngredientMap, and the first entry
        // that matches the stack allows placement. The cost of a check grows with the registry's
        // size.
        for (Enchantment enchantment : enchantmentRegistry) {
            var id = enchantmentRegistry.getKey(enchantment);
            // Enchantments with no registry key are skipped rather than looked up.
            if (id == null) continue;
            var entry = IngredientMap.getEntry(id);
            if (entry != null && entry.matches(stack)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getMaxStackSize() {
        // A fixed limit of 64 per slot replaces whatever limit the container reports.
        return 64;
    }
}
