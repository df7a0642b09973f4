/*
 * Checks the screen through the full client loop. A right-click opens both the server menu and the
 * client screen. The test sets the server menu's slots and broadcasts them, renders the screen to
 * read the Sharpness row, then clicks that row and expects the server's item to be enchanted. Text
 * comes back as translation keys with their arguments filled in, so rows are matched by key.
 */
package sr.enchanting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import sr.enchanting.screen.EnchantingScreen;

class EnchantingScreenTest {
    private static GuiGraphics.Text sharpnessRow(EnchantingScreen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        // Renders into a fresh GuiGraphics each time, so only the current frame's text is
        // searched; throws if no Sharpness row was drawn.
        return graphics.drawn.stream().filter(t -> t.text().startsWith("enchantment.minecraft.sharpness")).findFirst().orElseThrow();
    }

    @Test
    void rowsShowWhatIsMissingAndAClickEnchantsOnTheServer() throws Exception {
        TestHost.load();
        ServerPlayer player = TestHost.player();
        player.experienceLevel = 30;
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, TestHost.table((ServerLevel) player.level(), 15)));
        EnchantingScreen screen = assertInstanceOf(EnchantingScreen.class, Minecraft.getInstance().screen);

        // Slots are set on the server's menu and broadcast before each render so the screen sees
        // them.
        AbstractContainerMenu server = player.containerMenu;
        server.getSlot(0).set(new ItemStack(Items.DIAMOND_SWORD));
        server.getSlot(1).set(new ItemStack(Items.BLAZE_POWDER, 8));
        server.getSlot(2).set(new ItemStack(Items.LAPIS_LAZULI, 3));
        server.broadcastChanges();
        // 8 of 16 blaze powder: the row names the full 16 needed, not the 8 missing.
        assertEquals("enchantment.minecraft.sharpness: needs 16 item.minecraft.blaze_powder", sharpnessRow(screen).text());

        server.getSlot(1).set(new ItemStack(Items.BLAZE_POWDER, 16));
        server.broadcastChanges();
        GuiGraphics.Text row = sharpnessRow(screen);
        assertEquals("enchantment.minecraft.sharpness: click to enchant", row.text());
        // One pixel inside the row's top-left corner, which the screen maps back to this row.
        screen.mouseClicked(row.x() + 1, row.y() + 1, 0);
        // The enchantment lands on the server menu's item.
        assertEquals(1, EnchantmentHelper.getItemEnchantmentLevel(TestHost.ench("sharpness"), server.getSlot(0).getItem()));
    }
}
