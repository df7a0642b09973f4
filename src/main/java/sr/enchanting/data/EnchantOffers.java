/*
 * Builds the list of enchantment offers an item can be shown, and the status of each, from the
 * registry, the loaded IngredientMap entries, and the player's ingredient stack, XP, bookshelf
 * count and lapis count. computeVisible keeps each registered enchantment that passes
 * applicableToItem and has an entry, gives it a status through statusFor, drops LOCKED ones and
 * sorts the rest. findClickable reruns that computation and picks the first CLICKABLE offer. No
 * state is kept between calls, so results follow whatever IngredientMap and MendingConfig hold at
 * call time.
 */
package sr.enchanting.data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import sr.enchanting.config.MendingConfig;

/**
 * Pure enchant-computation logic. All methods are stateless and side-effect free.
 *
 * Status rules (in order):
 *   1. Bookshelves < min_bookshelves → LOCKED (hidden)
 *   2. Already carries the enchantment → ALREADY_HAS
 *   3. Conflicts with a carried enchantment → INCOMPATIBLE
 *   4. Ingredient missing or too few → NEED_INGREDIENT
 *   5. XP < min_xp → NEED_XP
 *   6. Lapis < LAPIS_COST → NEED_LAPIS
 *   7. CLICKABLE
 */
public final class EnchantOffers {

    private EnchantOffers() {}

    /**
     * Compared against lapisCount in statusFor; a count below this yields NEED_LAPIS once every
     * earlier check has passed.
     */
    public static final int LAPIS_COST = 3;

    /**
     * LOCKED is used to filter offers and never appears in a list returned by computeVisible.
     */
    public enum Status {
        CLICKABLE,
        NEED_INGREDIENT,
        NEED_XP,
        NEED_LAPIS,
        ALREADY_HAS,
        INCOMPATIBLE,
        LOCKED,
    }

    public record Offer(
        Holder<Enchantment> ench,
        ResourceLocation id,
        IngredientMap.Entry entry,
        Status status
    ) {}

    // Pairs that share an exclusiveSet but must coexist anyway
    private static final Set<Set<String>> COMPAT_EXCEPTIONS = Set.of(
        Set.of("smite", "bane_of_arthropods"),
        Set.of("fire_protection", "blast_protection"),
        Set.of("fire_protection", "projectile_protection"),
        Set.of("blast_protection", "projectile_protection"),
        Set.of("multishot", "piercing")
    );

    /**
     * An empty item gives an empty list, as does an item for which no enchantment both applies and
     * has an ingredient entry.
     */
    public static List<Offer> computeVisible(
            Registry<Enchantment> reg,
            ItemStack item,
            ItemStack ingredient,
            int playerXp,
            int bookshelves,
            int lapisCount) {

        List<Offer> out = new ArrayList<>();
        if (item.isEmpty()) return out;
        ItemEnchantments current = EnchantmentHelper.getEnchantmentsForCrafting(item);

        // The registry is walked holder by holder, and the sort below then fixes the order that
        // callers see.
        for (Holder.Reference<Enchantment> ref : reg.holders().toList()) {
            if (!applicableToItem(ref, item)) continue;
            ResourceLocation id = ref.key().location();
            IngredientMap.Entry entry = IngredientMap.getEntry(id);
            if (entry == null) continue;

            Status st = statusFor(ref, entry, ingredient, playerXp, bookshelves, lapisCount, current, item);
            // LOCKED offers are left out entirely, so enchantments needing more bookshelves stay
            // hidden rather than greyed out.
            if (st == Status.LOCKED) continue;
            out.add(new Offer(ref, id, entry, st));
        }

        // The sort is by bookshelf requirement, then XP, then id path; with the fallback defaults,
        // unbreaking (4 shelves) comes before efficiency (5, 10 XP), which comes before sharpness
        // (5, 15 XP).
        out.sort(Comparator
                .comparingInt((Offer o) -> o.entry().minBookshelves)
                .thenComparingInt(o -> o.entry().minXp)
                .thenComparing(o -> o.id().getPath()));
        return out;
    }

    @Nullable
    public static Offer findClickable(
            Registry<Enchantment> reg,
            ItemStack item,
            ItemStack ingredient,
            int playerXp,
            int bookshelves,
            int lapisCount) {
        // The whole visible list is rebuilt on each call, so the offer returned is the clickable
        // one with the fewest bookshelves, then the lowest XP, then the first path alphabetically.
        for (Offer o : computeVisible(reg, item, ingredient, playerXp, bookshelves, lapisCount)) {
            if (o.status() == Status.CLICKABLE) return o;
        }
        return null;
    }

    private static Status statusFor(Holder<Enchantment> ench,
                                    IngredientMap.Entry entry,
                                    ItemStack ingredient,
                                    int playerXp,
                                    int bookshelves,
                                    int lapisCount,
                                    ItemEnchantments current,
                                    ItemStack item) {
        // The order of checks decides which single status is reported; an item that already has
        // Sharpness reports ALREADY_HAS for Sharpness even when the ingredient, XP and lapis are
        // all missing.
        if (bookshelves < entry.minBookshelves) return Status.LOCKED;
        if (current.getLevel(ench) > 0) return Status.ALREADY_HAS;
        // Every enchantment already on the item is tested in both directions, so any single clash
        // marks the offer INCOMPATIBLE.
        for (Holder<Enchantment> have : current.keySet()) {
            if (incompatible(ench, have)) return Status.INCOMPATIBLE;
        }
        // With a qty of 8 and applyDiamondCost set, a diamond sword needs 16 of the ingredient,
        // while an iron sword needs 8.
        int requiredQty = entry.effectiveQty(item);
        boolean ingredientOk = !ingredient.isEmpty()
            && entry.matches(ingredient)
            && ingredient.getCount() >= requiredQty;
        if (!ingredientOk) return Status.NEED_INGREDIENT;
        if (playerXp < entry.minXp) return Status.NEED_XP;
        if (lapisCount < LAPIS_COST) return Status.NEED_LAPIS;
        return Status.CLICKABLE;
    }

    public static boolean applicableToItem(Holder<Enchantment> ench, ItemStack item) {
        // Books are rejected before any other test, so no offer is ever made for them.
        if (item.isEmpty()) return false;
        // Books never receive offers here.
        boolean targetIsBook = item.is(Items.BOOK) || item.is(Items.ENCHANTED_BOOK);
        if (targetIsBook) return false;
        ResourceLocation id = ench.unwrapKey().map(ResourceKey::location).orElse(null);
        if (id == null) return false;

        // Only enchantments from the ingredient map are eligible.
        if (IngredientMap.getEntry(id) == null) return false;

        // Mending uses its own allow-list.
        if (id.getPath().equals("mending")) {
            return MendingConfig.isMendingAllowed(item);
        }

        // Exception: axes can receive fire_aspect and knockback
        if (isAxe(item)) {
            String path = id.getPath();
            if (path.equals("fire_aspect") || path.equals("knockback")) return true;
        }

        // Exception: bows can receive quick_charge and piercing
        if (item.is(Items.BOW)) {
            String path = id.getPath();
            if (path.equals("quick_charge") || path.equals("piercing")) return true;
        }

        // Exception: crossbows can receive power, flame, and infinity
        if (item.is(Items.CROSSBOW)) {
            String path = id.getPath();
            if (path.equals("power") || path.equals("flame") || path.equals("infinity")) return true;
        }

        // Exception: horse armor can receive frost_walker and protection variants
        if (isHorseArmor(item)) {
            String path = id.getPath();
            if (path.equals("frost_walker") || path.equals("protection")
                    || path.equals("fire_protection") || path.equals("blast_protection")
                    || path.equals("projectile_protection")) return true;
        }

        return ench.value().canEnchant(item);
    }

    public static boolean incompatible(Holder<Enchantment> a, Holder<Enchantment> b) {
        // Identity is tested first, so an enchantment never conflicts with itself.
        if (a == b) return false;
        ResourceLocation ia = a.unwrapKey().map(ResourceKey::location).orElse(null);
        ResourceLocation ib = b.unwrapKey().map(ResourceKey::location).orElse(null);
        // Set.copyOf turns the two paths into an unordered pair, so smite with bane_of_arthropods
        // matches in either order; namespaces are ignored and only paths are compared.
        if (ia != null && ib != null && COMPAT_EXCEPTIONS.contains(Set.copyOf(List.of(ia.getPath(), ib.getPath())))) {
            return false;
        }
        // Checking both exclusive sets catches a conflict that only one side declares.
        return a.value().exclusiveSet().contains(b) || b.value().exclusiveSet().contains(a);
    }

    /** Returns true for diamond and netherite tools and armor (2× ingredient cost). */
    public static boolean isDiamondOrAbove(ItemStack s) {
        // Used by IngredientMap.Entry.effectiveQty to double the ingredient count; all other
        // items, including horse armor, pay the base quantity.
        return s.is(Items.DIAMOND_SWORD) || s.is(Items.DIAMOND_PICKAXE)
            || s.is(Items.DIAMOND_AXE)   || s.is(Items.DIAMOND_SHOVEL)
            || s.is(Items.DIAMOND_HOE)
            || s.is(Items.DIAMOND_HELMET) || s.is(Items.DIAMOND_CHESTPLATE)
            || s.is(Items.DIAMOND_LEGGINGS) || s.is(Items.DIAMOND_BOOTS)
            || s.is(Items.NETHERITE_SWORD) || s.is(Items.NETHERITE_PICKAXE)
            || s.is(Items.NETHERITE_AXE)   || s.is(Items.NETHERITE_SHOVEL)
            || s.is(Items.NETHERITE_HOE)
            || s.is(Items.NETHERITE_HELMET) || s.is(Items.NETHERITE_CHESTPLATE)
            || s.is(Items.NETHERITE_LEGGINGS) || s.is(Items.NETHERITE_BOOTS);
    }

    private static boolean isAxe(ItemStack s) {
        return s.is(Items.WOODEN_AXE) || s.is(Items.STONE_AXE)
            || s.is(Items.IRON_AXE)   || s.is(Items.GOLDEN_AXE)
            || s.is(Items.DIAMOND_AXE) || s.is(Items.NETHERITE_AXE);
    }

    private static boolean isHorseArmor(ItemStack s) {
        return s.is(Items.LEATHER_HORSE_ARMOR) || s.is(Items.IRON_HORSE_ARMOR)
            || s.is(Items.GOLDEN_HORSE_ARMOR) || s.is(Items.DIAMOND_HORSE_ARMOR);
    }
}
