/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** Numbered item slots, as a chest or an inventory has them. */
public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /** Takes the whole stack out of a slot. */
    default ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }

    /**
     * Abstract in the game; no-op here.
     */
    default void setChanged() {}
}
