/*
 * Draws the table background and then one text row per offer the menu computes from its slots. The
 * list is recomputed on every render and every click, so it follows the current slot contents. A
 * row reads as the enchantment's name plus a status text, green when clickable. A click is mapped
 * back to a row by the same geometry: on a clickable row the row index is sent to the server as a
 * menu button, and any other click goes to the normal slot handling.
 */
package sr.enchanting.screen;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import sr.enchanting.data.EnchantOffers;
import sr.enchanting.data.IngredientMap;
import sr.enchanting.menu.EnchantingMenu;

/**
 * Shows the enchanting table's offers over the vanilla table background, one row each: the
 * enchantment and its status, or what is still missing. Clicking a clickable row asks the server
 * menu to enchant.
 */
public class EnchantingScreen extends AbstractContainerScreen<EnchantingMenu> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/gui/container/enchanting_table.png");
    /**
     * Row geometry relative to leftPos and topPos: row i is drawn at y = 14 + 10 * i. A click
     * counts if it lands within the 108 pixels to the right of x 60.
     */
    private static final int ROW_X = 60;
    private static final int ROW_Y = 14;
    private static final int ROW_WIDTH = 108;
    private static final int ROW_HEIGHT = 10;
    /**
     * RGB colours without alpha: green for clickable rows, a muted brown for the rest.
     */
    private static final int CLICKABLE_COLOR = 0x80FF20;
    private static final int BLOCKED_COLOR = 0x685E4A;

    public EnchantingScreen(EnchantingMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Background first so the rows are drawn over it.
        guiGraphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);
        List<EnchantOffers.Offer> offers = menu.getOffers();
        for (int i = 0; i < offers.size(); i++) {
            EnchantOffers.Offer offer = offers.get(i);
            Component row = Component.translatable("gui.sr_enchanting.offer", offer.ench().value().description(), status(offer));
            // Each row sits ROW_HEIGHT below the previous one, matching the hit test in
            // mouseClicked.
            guiGraphics.drawString(font, row, leftPos + ROW_X, topPos + ROW_Y + i * ROW_HEIGHT,
                    offer.status() == EnchantOffers.Status.CLICKABLE ? CLICKABLE_COLOR : BLOCKED_COLOR);
        }
    }

    private Component status(EnchantOffers.Offer offer) {
        IngredientMap.Entry entry = offer.entry();
        return switch (offer.status()) {
            // Shows the full quantity for the item in slot 0, not what is still missing: 8 blaze
            // powder against a need of 16 still reads 16. An entry without an item names its tag
            // as #namespace:path.
            case NEED_INGREDIENT -> Component.translatable("gui.sr_enchanting.need_ingredient",
                    entry.effectiveQty(menu.getSlot(0).getItem()),
                    entry.item != null ? entry.item.getDescription() : Component.literal("#" + entry.tag.location()));
            // Names the level the entry requires, not the player's shortfall.
            case NEED_XP -> Component.translatable("gui.sr_enchanting.need_xp", entry.minXp);
            case NEED_LAPIS -> Component.translatable("gui.sr_enchanting.need_lapis", EnchantOffers.LAPIS_COST);
            // Any other status builds its key from the enum name, so CLICKABLE becomes
            // gui.sr_enchanting.status.clickable.
            default -> Component.translatable("gui.sr_enchanting.status." + offer.status().name().toLowerCase(Locale.ROOT));
        };
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        List<EnchantOffers.Offer> offers = menu.getOffers();
        // Uses floor rather than a cast. A point 5 pixels above the first row gives -0.5, which
        // floors to -1 and misses, while a cast would truncate it to row 0. A point 25 pixels
        // below ROW_Y gives 2.5, so row 2.
        int row = (int) Math.floor((mouseY - topPos - ROW_Y) / ROW_HEIGHT);
        double x = mouseX - leftPos - ROW_X;
        if (row >= 0 && row < offers.size() && x >= 0 && x < ROW_WIDTH
                && offers.get(row).status() == EnchantOffers.Status.CLICKABLE) {
            // The row index travels as the button id to the server menu's clickMenuButton, which
            // picks the offer there itself.
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, row);
            return true;
        }
        // Clicks outside a clickable row fall through, so slots still take normal clicks.
        return super.mouseClicked(mouseX, mouseY, button);
    }
}
