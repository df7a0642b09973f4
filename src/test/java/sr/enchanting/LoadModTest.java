/*
 * Checks that loading the mod writes its JSON config files with their default values and registers
 * its frost basalt block and the screen for its menu. It also checks that a right-click handler is
 * hooked, one that cancels a click on an enchanting table and leaves a click elsewhere alone.
 */
package sr.enchanting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import sr.enchanting.menu.ModMenuTypes;
import sr.enchanting.registry.ModBlocks;

class LoadModTest {
    @Test
    void loadingWritesConfigsRegistersAndListens() throws Exception {
        // TestHost.load runs only once per JVM, so if another test class loaded first, this call
        // does nothing and the checks read the files from that earlier load.
        TestHost.load();
        JsonObject mending = JsonParser.parseString(Files.readString(TestHost.config("mending"))).getAsJsonObject();
        assertTrue(mending.get("allow_all_modded_damageable").getAsBoolean());
        assertTrue(mending.get("allowed_items").toString().contains("minecraft:netherite_sword"));
        assertTrue(JsonParser.parseString(Files.readString(TestHost.config("soulbound"))).getAsJsonObject().get("enabled").getAsBoolean());
        // The default ingredient map must hold exactly 43 entries.
        assertEquals(43, JsonParser.parseString(Files.readString(TestHost.config("ingredient_map"))).getAsJsonObject()
                .getAsJsonArray("entries").size());

        assertNotNull(ModBlocks.FROST_BASALT.get());
        assertTrue(MenuScreens.SCREENS.containsKey(ModMenuTypes.ENCHANTING_MENU.get()));

        ServerPlayer player = TestHost.player();
        // The table goes into the player's own level so the click event can find it; nothing is
        // placed at (5, 0, 0), so a click there must not be canceled.
        player.level().setBlockAndUpdate(new BlockPos(0, 0, 0), Blocks.ENCHANTING_TABLE.defaultBlockState());
        assertTrue(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, new BlockPos(0, 0, 0))).isCanceled());
        assertFalse(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, new BlockPos(5, 0, 0))).isCanceled());
    }
}
