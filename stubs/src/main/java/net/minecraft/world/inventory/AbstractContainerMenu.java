/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    @Nullable private final MenuType<?> menuType;
    /** The client's copy of this server menu, which {@link #broadcastChanges} keeps in step as the game's packets do. */
    @Nullable public AbstractContainerMenu remote;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) { return slots.get(index); }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** A button of the menu's screen, sent by the client; true when it did something. */
    public boolean clickMenuButton(Player player, int id) { return false; }

    /** Sends the slots to the client's copy of the menu. */
    public void broadcastChanges() {
        if (remote == null) return;
        for (int i = 0; i < slots.size(); i++) {
            Slot there = remote.slots.get(i);
            // Compared by identity, so a stack changed in place is not resent; the game compares
            // contents.
            if (there.getItem() != slots.get(i).getItem()) there.set(slots.get(i).getItem().copy());
        }
    }

    /** Called when the menu closes. */
    public void removed(Player player) {}

    /** Gives the container's items back to the player. */
    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            // The game drops them instead when the player is dead or has left.
            player.getInventory().placeItemBackInInventory(container.removeItemNoUpdate(i));
        }
    }

    /** Moves the stack into slots start (inclusive) to end (exclusive): first onto equal stacks, then into empty slots. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverseDirection) {
        boolean moved = false;
        for (boolean intoEmpty : new boolean[] {false, true}) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverseDirection ? end - 1 - k : start + k);
                ItemStack there = slot.getItem();
                if (intoEmpty != there.isEmpty() || !slot.mayPlace(stack)
                        || !intoEmpty && !ItemStack.isSameItemSameComponents(there, stack)) continue;
                int count = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - there.getCount());
                if (count <= 0) continue;
                if (intoEmpty) {
                    slot.set(stack.split(count));
                } else {
                    there.grow(count);
                    stack.shrink(count);
                    slot.setChanged();
                }
                moved = true;
            }
        }
        return moved;
    }
}
