/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public int experienceLevel;
    /** The menu the player has open, or null. */
    @Nullable public AbstractContainerMenu containerMenu;

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() { return inventory; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : inventory.armor.get(slot.ordinal() - 1);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else inventory.armor.set(slot.ordinal() - 1, stack);
    }

    /** Throws the stack into the world (which the stand-in does not tick) and returns it as an entity. */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // Not added to the world; for an empty stack the game returns null.
        return new ItemEntity(level(), x, y, z, stack.copy());
    }

    /** Closes the open menu, which hands its items back. */
    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
    }
}
