/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A player's 36 slots (hotbar 0 to 8, then the main rows), then the 4 armor slots, feet first. */
public class Inventory implements Container {
    public final Player player;
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    @Override public int getContainerSize() { return items.size() + armor.size(); }

    @Override
    public ItemStack getItem(int slot) {
        return slot < items.size() ? items.get(slot) : armor.get(slot - items.size());
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < items.size()) items.set(slot, stack);
        else armor.set(slot - items.size(), stack);
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /** Merges the stack into equal stacks, then into empty slots; true when any of it went in. */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack there = items.get(i);
            if (!there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)) {
                int moved = Math.min(stack.getCount(), there.getMaxStackSize() - there.getCount());
                there.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            // The whole rest goes in one slot; the game caps each at the max stack size.
            if (items.get(i).isEmpty()) items.set(i, stack.split(stack.getCount()));
        }
        return stack.getCount() < before;
    }

    /** Gives the stack back to the player; what does not fit is dropped. */
    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
        if (!stack.isEmpty()) player.drop(stack, false);
    }
}
