/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.entity;

public enum EquipmentSlot {
    /**
     * The game also has OFFHAND and BODY.
     */
    MAINHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD
}
