/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Draws onto the screen; the stand-in renders no pixels and keeps the text drawn, so a run can read the screen. */
public class GuiGraphics {
    /** A text drawn at (x, y) in the color 0xRRGGBB. */
    public record Text(String text, int x, int y, int color) {}

    public final List<Text> drawn = new ArrayList<>();

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    /**
     * Returns x; the game returns the text's end.
     */
    public int drawString(Font font, Component text, int x, int y, int color) {
        drawn.add(new Text(text.getString(), x, y, color));
        return x;
    }
}
