/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** The player on the server; one process plays client and server, so it is the client's player too. */
public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /**
     * Opens the provider's menu on the server, then builds the client side as the open-screen packet
     * does: the menu type's network factory reads the extra data, and the screen bound to the menu
     * type through {@code RegisterMenuScreensEvent} shows that client menu.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        // A null menu throws below; the game returns an empty OptionalInt instead.
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf();
        extraDataWriter.accept(extraData);

        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = this;
        AbstractContainerMenu clientMenu = menu.getType().create(containerCounter, getInventory(), extraData);
        MenuScreens.ScreenConstructor constructor = MenuScreens.SCREENS.get(menu.getType());
        if (constructor != null) minecraft.setScreen(constructor.create(clientMenu, getInventory(), provider.getDisplayName()));

        containerMenu = menu;
        menu.remote = clientMenu;
        menu.broadcastChanges();
        return OptionalInt.of(containerCounter);
    }
}
