/*
 * Checks EnchantOffers directly. The tests cover the order in which an offer's status reports the
 * first rule not met, which enchantment pairs count as incompatible, and which enchantments apply
 * to items beyond their usual kind. Enchantments come from the game's registry through
 * TestHost.ench.
 */
package sr.enchanting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sr.enchanting.data.EnchantOffers;
import sr.enchanting.data.EnchantOffers.Status;

class EnchantOffersTest {
    @BeforeAll
    static void load() throws Exception {
        TestHost.load();
    }

    /**
     * Computes offers for a diamond sword already carrying Sharpness I, with the given count of
     * slime balls as ingredient. Returns the status of the enchantment with the given path, or
     * LOCKED when it is not offered at all.
     */
    private static Status knockbackOr(String path, int ingredients, int xp, int bookshelves, int lapis) {
        return EnchantOffers.computeVisible(new ServerLevel().registryAccess().registryOrThrow(Registries.ENCHANTMENT),
                        TestHost.enchanted(Items.DIAMOND_SWORD, "sharpness", 1), new ItemStack(Items.SLIME_BALL, ingredients), xp, bookshelves, lapis)
                .stream().filter(o -> o.id().getPath().equals(path)).map(EnchantOffers.Offer::status).findFirst().orElse(Status.LOCKED);
    }

    @Test
    void statusReportsTheFirstUnmetRuleInOrder() {
        // Having the enchantment and clashing with Smite are reported before any resource check,
        // since ingredient, XP and lapis are all zero here.
        assertEquals(Status.ALREADY_HAS, knockbackOr("sharpness", 0, 0, 30, 0));
        assertEquals(Status.INCOMPATIBLE, knockbackOr("smite", 0, 0, 30, 0));
        // Read in order for knockback: 5 slime balls fail and 6 pass, level 4 fails and 5 passes,
        // 2 lapis fail and 3 pass. With only 3 bookshelves the offer disappears, so bookshelves
        // gate whether it is offered rather than giving a status.
        assertEquals(Status.NEED_INGREDIENT, knockbackOr("knockback", 5, 0, 30, 0));
        assertEquals(Status.NEED_XP, knockbackOr("knockback", 6, 4, 30, 0));
        assertEquals(Status.NEED_LAPIS, knockbackOr("knockback", 6, 5, 30, 2));
        assertEquals(Status.CLICKABLE, knockbackOr("knockback", 6, 5, 30, 3));
        assertEquals(Status.LOCKED, knockbackOr("knockback", 6, 5, 3, 3));
    }

    private static boolean incompatible(String a, String b) {
        return EnchantOffers.incompatible(TestHost.ench(a), TestHost.ench(b));
    }

    @Test
    void exclusiveSetsBlockPairsSaveTheListedExceptions() {
        assertTrue(incompatible("sharpness", "smite"));
        // Smite with Bane of Arthropods and Multishot with Piercing are listed exceptions, so both
        // pairs are allowed.
        assertFalse(incompatible("smite", "bane_of_arthropods"));
        assertFalse(incompatible("multishot", "piercing"));
        // Only Infinity's set names Mending; the pair is blocked either way round.
        assertTrue(incompatible("mending", "infinity"));
        // Another mod's enchantment that shares a path with one of the game's.
        Registry<Enchantment> otherMod = new Registry<>(Registries.ENCHANTMENT, null);
        // Copies the game's Knockback description and supported items, with an exclusive-set
        // predicate that matches nothing.
        Enchantment knockback = TestHost.ench("knockback").value();
        Holder<Enchantment> otherKnockback = otherMod.register(ResourceLocation.fromNamespaceAndPath("othermod", "knockback"),
                new Enchantment(knockback.description(), knockback.supportedItems(), 2, 2, holder -> false));
        // Sharing the path knockback does not make it the same enchantment as the game's, so the
        // pair is allowed.
        assertFalse(EnchantOffers.incompatible(TestHost.ench("knockback"), otherKnockback));
    }

    private static boolean applicable(String path, Item item) {
        return EnchantOffers.applicableToItem(TestHost.ench(path), new ItemStack(item));
    }

    @Test
    void axesBowsCrossbowsAndHorseArmorTakeMoreThanTheirOwn() {
        // Axes take Knockback, bows Piercing, crossbows Infinity and horse armor Frost Walker.
        // Thorns on horse armor, Looting on axes and Sharpness on a plain book stay refused.
        assertTrue(applicable("knockback", Items.DIAMOND_AXE));
        assertTrue(applicable("piercing", Items.BOW));
        assertTrue(applicable("infinity", Items.CROSSBOW));
        assertTrue(applicable("frost_walker", Items.IRON_HORSE_ARMOR));
        assertFalse(applicable("thorns", Items.IRON_HORSE_ARMOR));
        assertFalse(applicable("looting", Items.DIAMOND_AXE));
        assertFalse(applicable("sharpness", Items.BOOK));
    }
}
