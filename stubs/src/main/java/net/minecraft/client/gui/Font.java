/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.client.gui;

/** The text font; the stand-in measures and draws nothing. */
public class Font {
}
