/*
 * Drives EnchantingMenu through a real right-click on a table built by TestHost with a given
 * number of bookshelves. One test fills the slots directly and clicks; the other shift-clicks from
 * the hotbar, blocks a bookshelf, then closes the menu and removes the table. open() requires the
 * right-click event to be canceled and to leave an EnchantingMenu as the player's open menu, so a
 * handler that stops opening the table fails there first.
 */
package sr.enchanting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sr.enchanting.data.EnchantOffers;
import sr.enchanting.menu.EnchantingMenu;

class EnchantingMenuTest {
    @BeforeAll
    static void load() throws Exception {
        TestHost.load();
    }

    private static EnchantingMenu open(ServerPlayer player, BlockPos table) {
        assertTrue(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, table)).isCanceled());
        return assertInstanceOf(EnchantingMenu.class, player.containerMenu);
    }

    private static EnchantOffers.Status status(EnchantingMenu menu, String path) {
        // LOCKED stands for not offered at all.
        return menu.getOffers().stream().filter(o -> o.id().getPath().equals(path)).map(EnchantOffers.Offer::status)
                .findFirst().orElse(EnchantOffers.Status.LOCKED);
    }

    @Test
    void clickEnchantsWithTheFirstClickableOfferAndTakesTheIngredientsAndLapis() {
        ServerPlayer player = TestHost.player();
        player.experienceLevel = 30;
        // 15 bookshelves and level 30 leave only the ingredient and the lapis to decide Sharpness.
        EnchantingMenu menu = open(player, TestHost.table((ServerLevel) player.level(), 15));
        menu.getSlot(0).set(new ItemStack(Items.DIAMOND_SWORD));
        menu.getSlot(1).set(new ItemStack(Items.BLAZE_POWDER, 16));
        menu.getSlot(2).set(new ItemStack(Items.LAPIS_LAZULI, 5));
        assertEquals(EnchantOffers.Status.CLICKABLE, status(menu, "sharpness"));

        assertTrue(menu.clickMenuButton(player, 0));
        ItemStack sword = menu.getSlot(0).getItem();
        assertEquals(1, EnchantmentHelper.getItemEnchantmentLevel(TestHost.ench("sharpness"), sword));
        // Sharpness takes all 16 blaze powder for a sword, and 5 - 3 leaves 2 lapis; the XP level
        // is untouched.
        assertEquals(0, menu.getSlot(1).getItem().getCount());
        assertEquals(2, menu.getSlot(2).getItem().getCount());
        assertEquals(30, player.experienceLevel);

        // A second click finds nothing clickable, since the sword already has Sharpness and no
        // powder is left. Nothing changes, the lapis included.
        assertFalse(menu.clickMenuButton(player, 0));
        assertEquals(1, EnchantmentHelper.getEnchantmentsForCrafting(sword).keySet().size());
        assertEquals(2, menu.getSlot(2).getItem().getCount());
    }

    @Test
    void tableCountsOnlyUnblockedBookshelvesAndHandsItemsBack() {
        ServerPlayer player = TestHost.player();
        ServerLevel level = (ServerLevel) player.level();
        BlockPos table = TestHost.table(level, 5);
        EnchantingMenu menu = open(player, table);
        player.getInventory().add(new ItemStack(Items.DIAMOND_SWORD));
        player.getInventory().add(new ItemStack(Items.BLAZE_POWDER, 3));
        player.getInventory().add(new ItemStack(Items.LAPIS_LAZULI, 3));
        // Hotbar slots 0 to 2 sit at slots.size() - 9 onward; each stack lands in the table slot
        // that accepts it.
        List.of(0, 1, 2).forEach(hotbar -> menu.quickMoveStack(player, menu.slots.size() - 9 + hotbar));
        assertTrue(menu.getSlot(0).getItem().is(Items.DIAMOND_SWORD));
        assertTrue(menu.getSlot(1).getItem().is(Items.BLAZE_POWDER));
        assertTrue(menu.getSlot(2).getItem().is(Items.LAPIS_LAZULI));

        // Five bookshelves unlock Sharpness; a block between one of them and the table hides it again.
        assertEquals(EnchantOffers.Status.NEED_INGREDIENT, status(menu, "sharpness"));
        // countBookshelves checks for air at (x/2, y, z/2), and Java division gives -1 in both
        // only for the corner at x -2, z -2. This stone therefore cuts off a shelf there, and
        // LOCKED shows the count fell below Sharpness's need.
        level.setBlockAndUpdate(table.offset(-1, 0, -1), Blocks.STONE.defaultBlockState());
        assertEquals(EnchantOffers.Status.LOCKED, status(menu, "sharpness"));

        assertTrue(menu.stillValid(player));
        // Closing runs the menu's removed(), which hands the three table stacks back to the
        // inventory.
        player.closeContainer();
        assertEquals(3, player.getInventory().items.stream().filter(s -> !s.isEmpty()).count());
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        // Without the table block the menu stops being valid, whatever the distance.
        level.setBlockAndUpdate(table, Blocks.AIR.defaultBlockState());
        assertFalse(menu.stillValid(player));
    }
}
