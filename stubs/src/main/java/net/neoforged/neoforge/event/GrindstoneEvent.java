/* Stand-in for NeoForge 21.1, see README. */
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public abstract class GrindstoneEvent extends Event {
    private final ItemStack top;
    private final ItemStack bottom;
    private int xp;

    protected GrindstoneEvent(ItemStack top, ItemStack bottom, int xp) {
        this.top = top;
        this.bottom = bottom;
        this.xp = xp;
    }

    public ItemStack getTopItem() { return top; }
    public ItemStack getBottomItem() { return bottom; }
    public int getXp() { return xp; }
    public void setXp(int xp) { this.xp = xp; }

    /** Posted when an item is placed; a set output replaces the vanilla result. */
    public static class OnPlaceItem extends GrindstoneEvent {
        /**
         * Not cancellable in this stub, unlike NeoForge, where cancelling the place event leaves
         * no output.
         */
        private ItemStack output = ItemStack.EMPTY;

        public OnPlaceItem(ItemStack top, ItemStack bottom, int xp) {
            super(top, bottom, xp);
        }

        public ItemStack getOutput() { return output; }
        public void setOutput(ItemStack output) { this.output = output; }
    }

    /** Posted when the player takes the output. */
    public static class OnTakeItem extends GrindstoneEvent {
        private final Player player;

        public OnTakeItem(ItemStack top, ItemStack bottom, int xp, Player player) {
            super(top, bottom, xp);
            this.player = player;
        }

        public Player getPlayer() { return player; }
    }
}
