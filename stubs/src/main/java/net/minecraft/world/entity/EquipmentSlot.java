/* Stand-in for Minecraft 1.21.1 (see README): only what sr_enchanting calls. */
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD
}
