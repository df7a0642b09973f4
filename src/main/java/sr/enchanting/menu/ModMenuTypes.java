/*
 * Registers the mod's enchanting menu type in a deferred register under the mod id. register must
 * be given the mod event bus so the entry is created during registration.
 */
package sr.enchanting.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import sr.enchanting.EnchantingMod;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(Registries.MENU, EnchantingMod.MODID);

    public static final DeferredHolder<MenuType<?>, MenuType<EnchantingMenu>> ENCHANTING_MENU =
            MENU_TYPES.register("enchanting_menu",
                    () -> IMenuTypeExtension.create(EnchantingMenu::fromNetwork));

    public static void register(IEventBus modEventBus) {
        MENU_TYPES.register(modEventBus);
    }
}
