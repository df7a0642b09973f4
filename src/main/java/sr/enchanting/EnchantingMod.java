/*
 * Mod entry point that the loader builds with the mod event bus: it reads three configs, registers
 * menu types and the block register on that bus, and hooks a handler object onto the game-wide
 * NeoForge bus.
 */
package sr.enchanting;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

import sr.enchanting.config.MendingConfig;
import sr.enchanting.config.SoulboundConfig;
import sr.enchanting.data.IngredientMap;
import sr.enchanting.event.ModEventHandlers;
import sr.enchanting.menu.ModMenuTypes;
import sr.enchanting.registry.ModBlocks;

@Mod(EnchantingMod.MODID)
public class EnchantingMod {

    public static final String MODID = "sr_enchanting";

    public static final Logger LOGGER = LogUtils.getLogger();

    public EnchantingMod(IEventBus modEventBus, ModContainer modContainer) {
        // Config files are read at mod construction.
        MendingConfig.load();
        SoulboundConfig.load();
        IngredientMap.load();

        // Menu types and blocks go on the mod bus, while gameplay listeners go on
        // NeoForge.EVENT_BUS below.
        ModMenuTypes.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);

        NeoForge.EVENT_BUS.register(new ModEventHandlers());

        LOGGER.info("Vanilla+ Enchanting Overhaul loaded.");
    }
}
