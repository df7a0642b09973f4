/*
 * Registers, on the client only, the screen that opens for the mod's enchanting menu type,
 * building an EnchantingScreen from the menu, the player's inventory and the title.
 */
package sr.enchanting.event;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import sr.enchanting.EnchantingMod;
import sr.enchanting.menu.ModMenuTypes;
import sr.enchanting.screen.EnchantingScreen;

/**
 * Listens on the mod event bus and only on the physical client, the one side where screen classes
 * can be loaded.
 */
@EventBusSubscriber(modid = EnchantingMod.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventHandlers {

    @SubscribeEvent
    public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenuTypes.ENCHANTING_MENU.get(),
            (menu, playerInventory, title) -> new EnchantingScreen(menu, playerInventory, title));
    }
}
