/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;

/** The client; the stand-in draws no window, its screens draw into a {@code GuiGraphics} that keeps the text. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable public Player player;
    @Nullable public Screen screen;
    public final Font font = new Font();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Shows the screen in a window of 427 by 240 scaled pixels. */
    public void setScreen(@Nullable Screen screen) {
        // The game uses the window's scaled size instead.
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }
}
