package sr.enchanting.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.slf4j.Logger;

import sr.enchanting.EnchantingMod;
import sr.enchanting.config.IngredientMapConfig;

/**
 * In-memory ingredient map for enchanting-table enchant recipes.
 * <p>
 * Recipe data is loaded via {@link IngredientMapConfig}. If no JSON config is
 * found, hardcoded fallback defaults are loaded as a safety net.
 * <p>
 * Call {@link #load()} to (re)populate the map.
 * Query {@link #getEntry(ResourceLocation)} at recipe-generation time.
 */
public class IngredientMap {

    /**
     * One enchant recipe entry.
     *
     * <p>Exactly one of {@link #item} or {@link #tag} is non-null.
     * Use {@link #matches(ItemStack)} to test a stack against this entry.
     *
     * <p>When {@link #applyDiamondCost} is {@code true}, the effective ingredient
     * quantity is doubled for diamond and netherite items — call {@link #effectiveQty(ItemStack)}
     * at runtime to get the correct count for the item being enchanted.
     */
    public static class Entry {
        /**
         * Exactly one of item or tag is set, and the private constructor is only reached through
         * ofItem and ofTag. If neither is set, matches returns false.
         */
        @Nullable public final Item item;
        @Nullable public final TagKey<Item> tag;
        /**
         * Base ingredient count. See effectiveQty for the diamond and netherite doubling.
         */
        public final int qty;
        public final int minXp;
        public final int minBookshelves;
        /** If true, {@link #effectiveQty} doubles qty for diamond/netherite items. */
        public final boolean applyDiamondCost;

        private Entry(@Nullable Item item, @Nullable TagKey<Item> tag,
                      int qty, int minXp, int minBookshelves, boolean applyDiamondCost) {
            this.item = item;
            this.tag = tag;
            this.qty = qty;
            this.minXp = minXp;
            this.minBookshelves = minBookshelves;
            this.applyDiamondCost = applyDiamondCost;
        }

        public static Entry ofItem(Item item, int qty, int minXp, int minBookshelves, boolean applyDiamondCost) {
            return new Entry(item, null, qty, minXp, minBookshelves, applyDiamondCost);
        }

        public static Entry ofTag(TagKey<Item> tag, int qty, int minXp, int minBookshelves, boolean applyDiamondCost) {
            return new Entry(null, tag, qty, minXp, minBookshelves, applyDiamondCost);
        }

        /** Returns true if the given stack is a valid ingredient for this entry. */
        public boolean matches(ItemStack stack) {
            if (stack.isEmpty()) return false;
            // The item is checked before the tag. Given the factories, at most one of the two is
            // set.
            if (item != null) return stack.is(item);
            if (tag != null) {
                // Music discs are matched by the jukebox-playable component instead of the tag
                return tag == MUSIC_DISCS
                    ? stack.has(DataComponents.JUKEBOX_PLAYABLE)
                    : stack.is(tag);
            }
            return false;
        }

        /**
         * Returns the required ingredient count for this entry, doubled for diamond and
         * netherite items when {@code applyDiamondCost} is true.
         */
        public int effectiveQty(ItemStack item) {
            // Doubling only applies when the flag is set and the item is in the isDiamondOrAbove
            // list. For example, qty 12 becomes 24 for netherite boots.
            return applyDiamondCost && EnchantOffers.isDiamondOrAbove(item) ? qty * 2 : qty;
        }
    }

    /** Marker tag for music discs; matched by component in {@link Entry#matches}. */
    public static final TagKey<Item> MUSIC_DISCS =
            ItemTags.create(ResourceLocation.fromNamespaceAndPath(EnchantingMod.MODID, "music_discs"));

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * All entries, keyed by the full enchantment id string.
     */
    private static final Map<String, Entry> RAW_MAP = new HashMap<>();

    // -------------------------------------------------------------------------
    // Loading
    // -------------------------------------------------------------------------

    public static synchronized void load() {
        // The map is cleared before either source loads. Config and fallback defaults are never
        // merged, and the method is synchronized so two reloads cannot interleave their writes.
        RAW_MAP.clear();
        JsonArray entries = IngredientMapConfig.load();
        // The fallback is used only when the config returns null. A config array whose entries are
        // all skipped leaves the map empty, and the fallback does not run.
        if (entries != null) {
            loadFromJson(entries);
        } else {
            loadHardcodedDefaults();
        }
    }

    /**
     * Parses the JSON config array into {@link #RAW_MAP}.
     * Skips entries with invalid ingredient_item / ingredient_tag identifiers
     * rather than crashing.
     */
    private static void loadFromJson(JsonArray entries) {
        int loaded = 0;
        for (JsonElement el : entries) {
            // Array elements that are not objects are skipped without logging.
            if (!el.isJsonObject()) continue;
            JsonObject o = el.getAsJsonObject();
            try {
                // Any missing required field throws. This includes enchantment, qty, min_xp and
                // min_bookshelves, or a value of the wrong type. The catch below then logs it and
                // skips only that entry.
                String enchId = o.get("enchantment").getAsString();
                Entry entry;

                // If both ingredient_item and ingredient_tag are present, the item wins and the
                // tag is ignored.
                if (o.has("ingredient_item")) {
                    String itemId = o.get("ingredient_item").getAsString();
                    ResourceLocation itemRl = ResourceLocation.tryParse(itemId);
                    if (itemRl == null) {
                        LOGGER.warn("[sr_enchanting] Skipping entry '{}': invalid ingredient_item '{}'", enchId, itemId);
                        continue;
                    }
                    Item item = BuiltInRegistries.ITEM.get(itemRl);
                    // An id not found in the item registry is detected by the registry returning
                    // AIR. This is why AIR itself cannot be used as an ingredient.
                    if (item == Items.AIR) {
                        LOGGER.warn("[sr_enchanting] Skipping entry '{}': unknown item '{}'", enchId, itemId);
                        continue;
                    }
                    entry = Entry.ofItem(item,
                            o.get("qty").getAsInt(),
                            o.get("min_xp").getAsInt(),
                            o.get("min_bookshelves").getAsInt(),
                            o.has("apply_diamond_cost") && o.get("apply_diamond_cost").getAsBoolean());

                } else if (o.has("ingredient_tag")) {
                    String tagId = o.get("ingredient_tag").getAsString();
                    ResourceLocation tagRl = ResourceLocation.tryParse(tagId);
                    if (tagRl == null) {
                        LOGGER.warn("[sr_enchanting] Skipping entry '{}': invalid ingredient_tag '{}'", enchId, tagId);
                        continue;
                    }
                    // Reuse the constant so music discs keep their component check.
                    TagKey<Item> tagKey = tagRl.equals(MUSIC_DISCS.location())
                            ? MUSIC_DISCS
                            : ItemTags.create(tagRl);
                    entry = Entry.ofTag(tagKey,
                            o.get("qty").getAsInt(),
                            o.get("min_xp").getAsInt(),
                            o.get("min_bookshelves").getAsInt(),
                            o.has("apply_diamond_cost") && o.get("apply_diamond_cost").getAsBoolean());

                } else {
                    LOGGER.warn("[sr_enchanting] Skipping entry '{}': must have ingredient_item or ingredient_tag", enchId);
                    continue;
                }

                // Stored keyed by the raw enchantment id string, not a parsed RL.
                RAW_MAP.put(enchId, entry);
                loaded++;

            } catch (Exception e) {
                // Only the exception message is logged, so the failing entry's id does not appear
                // in this warning.
                LOGGER.warn("[sr_enchanting] Skipping malformed ingredient map entry: {}", e.getMessage());
            }
        }
        LOGGER.info("[sr_enchanting] Ingredient map loaded {} entries from config", loaded);
    }

    // -------------------------------------------------------------------------
    // Hardcoded fallback defaults
    // -------------------------------------------------------------------------

    private static void loadHardcodedDefaults() {
        LOGGER.warn("[sr_enchanting] Using hardcoded ingredient map defaults");

        // Argument order is item or tag, qty, minXp, minBookshelves, applyDiamondCost. Every
        // default doubles its cost for diamond and netherite items.
        add("mending",             Entry.ofItem(Items.DRAGON_BREATH,        1, 30, 20, true));
        add("unbreaking",          Entry.ofItem(Items.OBSIDIAN,             3, 10,  4, true));
        add("vanishing_curse",     Entry.ofItem(Items.ROTTEN_FLESH,         8, 10,  5, true));
        add("aqua_affinity",       Entry.ofItem(Items.PRISMARINE_SHARD,     6, 15, 10, true));
        add("blast_protection",    Entry.ofItem(Items.GUNPOWDER,            4, 10,  5, true));
        add("binding_curse",       Entry.ofItem(Items.VINE,                 8, 10,  5, true));
        add("depth_strider",       Entry.ofItem(Items.NAUTILUS_SHELL,       1, 15, 10, true));
        add("feather_falling",     Entry.ofItem(Items.FEATHER,             12,  5,  4, true));
        add("fire_protection",     Entry.ofItem(Items.MAGMA_CREAM,          4, 10,  5, true));
        add("frost_walker",        Entry.ofItem(Items.BLUE_ICE,             4, 15, 10, true));
        add("projectile_protection", Entry.ofItem(Items.ENDER_PEARL,        2, 10,  5, true));
        add("protection",          Entry.ofItem(Items.CRYING_OBSIDIAN,        3, 10,  5, true));
        add("respiration",         Entry.ofItem(Items.PUFFERFISH,           4, 15, 10, true));
        add("soul_speed",          Entry.ofItem(Items.BONE,                15, 30, 15, true));
        add("swift_sneak",         Entry.ofItem(Items.ECHO_SHARD,           3, 30, 15, true));
        add("thorns",              Entry.ofItem(Items.CACTUS,              12, 15, 10, true));

        add("bane_of_arthropods",  Entry.ofItem(Items.FERMENTED_SPIDER_EYE, 5,  5,  4, true));
        add("breach",              Entry.ofItem(Items.SCULK_CATALYST,        4, 20, 10, true));
        add("density",             Entry.ofItem(Items.POINTED_DRIPSTONE,    8, 10,  5, true));
        add("efficiency",          Entry.ofItem(Items.GOLD_INGOT,           6, 10,  5, true));
        add("fire_aspect",         Entry.ofItem(Items.FLINT_AND_STEEL,      1,  5,  4, true));
        add("impaling",            Entry.ofItem(Items.PRISMARINE_CRYSTALS,  5, 15, 10, true));
        add("knockback",           Entry.ofItem(Items.SLIME_BALL,           3,  5,  4, true));
        add("looting",             Entry.ofItem(Items.EXPERIENCE_BOTTLE,    5, 30, 15, true));
        add("lunge",               Entry.ofItem(Items.RABBIT_FOOT,          4,  5,  4, true));
        add("sharpness",           Entry.ofItem(Items.BLAZE_POWDER,         8, 15,  5, true));
        add("smite",               Entry.ofItem(Items.GHAST_TEAR,           3, 15,  5, true));
        add("sweeping_edge",       Entry.ofItem(Items.BREEZE_ROD,           2,  5,  4, true));
        add("wind_burst",          Entry.ofItem(Items.WIND_CHARGE,          4, 15, 10, true));

        add("channeling",          Entry.ofItem(Items.COPPER_INGOT,        12, 30, 10, true));
        add("flame",               Entry.ofItem(Items.TORCHFLOWER,          1,  5,  4, true));
        // Infinity uses the MUSIC_DISCS marker, so any stack with the jukebox-playable component
        // is accepted rather than a tag lookup.
        add("infinity",            Entry.ofTag(MUSIC_DISCS,                 1, 30, 20, true));
        add("loyalty",             Entry.ofItem(Items.COMPASS,               3, 10,  5, true));
        add("multishot",           Entry.ofItem(Items.FLINT,               12, 15, 10, true));
        add("piercing",            Entry.ofItem(Items.AMETHYST_SHARD,       5, 10,  5, true));
        add("power",               Entry.ofItem(Items.BLAZE_POWDER,         8, 15,  5, true));
        add("punch",               Entry.ofItem(Items.SLIME_BALL,           3,  5,  5, true));
        add("quick_charge",        Entry.ofItem(Items.REDSTONE,            12, 10,  5, true));
        add("riptide",             Entry.ofItem(Items.TUBE_CORAL_BLOCK,     4, 15, 10, true));

        add("fortune",             Entry.ofItem(Items.EMERALD,              12, 30, 20,  true));
        add("luck_of_the_sea",     Entry.ofItem(Items.RABBIT_FOOT,          4, 15, 10, true));
        add("lure",                Entry.ofItem(Items.STRING,               8, 10, 5, true));

        add("silk_touch",          Entry.ofItem(Items.HONEYCOMB,            12, 20,  10, true));
    }

    private static void add(String path, Entry entry) {
        // Prefixes the vanilla namespace so the keys match the toString() form that getEntry looks
        // up.
        RAW_MAP.put("minecraft:" + path, entry);
    }

    // -------------------------------------------------------------------------
    // Lookup
    // -------------------------------------------------------------------------

    /** Returns the map entry for the given enchantment, or {@code null} if absent. */
    @Nullable
    public static Entry getEntry(ResourceLocation enchantmentId) {
        // Returns null for ids absent from the map. Callers treat that as the enchantment not
        // being offered at all.
        return RAW_MAP.get(enchantmentId.toString());
    }
}
