/*
 * Supplies the per-enchantment ingredient table as a raw JSON array read from a file in the
 * loader's config directory. load() first creates the file from a built-in table if it is missing,
 * then parses it and returns the "entries" array without checking any entry, and returns null on
 * any failure. writeDefaults() builds that table by calling entry() once per enchantment, with
 * item() or tag() supplying the single ingredient key that entry() merges into a flat record. No
 * state is kept between calls, so each load() rereads the file.
 */
package sr.enchanting.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Loads per-enchantment ingredient definitions from a JSON config file.
 * On first run writes a default config.
 *
 * <p>Each entry in the JSON array maps one enchantment to:
 * <ul>
 *   <li>{@code enchantment} – full resource‑location string</li>
 *   <li>{@code ingredient_item <b>or</b> ingredient_tag} – an item id or tag id.
 *       Only set one of the two.</li>
 *   <li>{@code qty} – flat ingredient count</li>
 *   <li>{@code min_xp} – minimum player XP level gate</li>
 *   <li>{@code min_bookshelves} – minimum bookshelf count gate</li>
 *   <li>{@code apply_diamond_cost} – optional; whether diamond/netherite gear pays double qty</li>
 * </ul>
 *
 * <p>If the JSON file is absent or malformed, {@link #load()} returns {@code null}.
 */
public final class IngredientMapConfig {

    private IngredientMapConfig() {}

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Pretty printing applies only to the written default file so it stays hand-editable; reading
     * goes through JsonParser instead.
     */
    private static final Gson   GSON   = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "sr_enchanting-ingredient_map.json";

    /**
     * Loads the config file, writing a default one first if it doesn't exist.
     *
     * @return the "entries" JSON array, or {@code null} if the file is absent/broken
     */
    public static JsonArray load() {
        // The file sits directly in the loader's config directory.
        Path file = FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);

        // An existing file is never overwritten, so player edits survive restarts, but changes to
        // the built-in table never reach a file that already exists. If writing fails, the read
        // below fails too and null is returned.
        if (!Files.exists(file)) writeDefaults(file);

        // Every failure ends in the catch: a missing file, invalid JSON, a root that is not an
        // object, an "entries" value that is not an array (cast error), or no "entries" key at
        // all, where getAsJsonArray yields null and size() throws.
        try (Reader reader = Files.newBufferedReader(file)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            JsonArray entries = root.getAsJsonArray("entries");
            LOGGER.info("[sr_enchanting] Loaded ingredient map config: {} entries", entries.size());
            // Entries are returned as parsed; fields such as qty or min_xp are not range-checked
            // here, so zero or negative values pass through.
            return entries;
        } catch (Exception e) {
            LOGGER.error("[sr_enchanting] Failed to read ingredient map config, falling back to hardcoded defaults", e);
            // Null, not an empty array, signals failure, so callers must null-check before
            // iterating.
            return null;
        }
    }

    /**
     * Errors here are only logged, and load() then finds the missing or partial file on its own
     * read.
     */
    private static void writeDefaults(Path file) {
        try {
            Files.createDirectories(file.getParent());

            JsonObject root = new JsonObject();
            // The _comment key documents the format inside the file itself; load() reads only
            // "entries", so this key is ignored when parsing.
            root.addProperty("_comment", "Each entry needs: enchantment (full id), " +
                    "one of ingredient_item or ingredient_tag, qty (flat ingredient count), " +
                    "min_xp (player level gate), min_bookshelves (bookshelf gate), and " +
                    "optionally apply_diamond_cost (set true on vanilla entries so diamond/" +
                    "netherite gear pays double qty; leave false or omit for modded entries).");

            // Argument order per row is enchantment, ingredient, qty, min_xp, min_bookshelves,
            // apply_diamond_cost, and every built-in row passes true for the last. Some
            // ingredients repeat across rows, for example blaze_powder for both sharpness and
            // power.
            JsonArray entries = new JsonArray();

            // Vanilla enchantments
            entries.add(entry("minecraft:mending",              item("minecraft:dragon_breath"),  1, 30, 20, true));
            entries.add(entry("minecraft:unbreaking",           item("minecraft:obsidian"),       3, 10,  4, true));
            entries.add(entry("minecraft:vanishing_curse",      item("minecraft:rotten_flesh"),   8, 10,  5, true));
            entries.add(entry("minecraft:aqua_affinity",        item("minecraft:prismarine_shard"), 6, 15, 10, true));
            entries.add(entry("minecraft:blast_protection",     item("minecraft:gunpowder"),      4, 10,  5, true));
            entries.add(entry("minecraft:binding_curse",        item("minecraft:vine"),           8, 10,  5, true));
            entries.add(entry("minecraft:depth_strider",        item("minecraft:nautilus_shell"), 1, 15, 10, true));
            entries.add(entry("minecraft:feather_falling",      item("minecraft:feather"),       12,  5,  4, true));
            entries.add(entry("minecraft:fire_protection",      item("minecraft:magma_cream"),    4, 10,  5, true));
            entries.add(entry("minecraft:frost_walker",         item("minecraft:blue_ice"),       4, 15, 10, true));
            entries.add(entry("minecraft:projectile_protection",item("minecraft:ender_pearl"),    2, 10,  5, true));
            entries.add(entry("minecraft:protection",           item("minecraft:crying_obsidian"), 3, 10,  5, true));
            entries.add(entry("minecraft:respiration",          item("minecraft:pufferfish"),     4, 15, 10, true));
            entries.add(entry("minecraft:soul_speed",           item("minecraft:bone"),          15, 30, 15, true));
            entries.add(entry("minecraft:swift_sneak",          item("minecraft:echo_shard"),     3, 30, 15, true));
            entries.add(entry("minecraft:thorns",               item("minecraft:cactus"),        12, 15, 10, true));
            entries.add(entry("minecraft:bane_of_arthropods",   item("minecraft:fermented_spider_eye"),  5,  5,  4, true));
            entries.add(entry("minecraft:breach",               item("minecraft:sculk_catalyst"),         4, 20, 10, true));
            entries.add(entry("minecraft:density",              item("minecraft:pointed_dripstone"),      8, 10,  5, true));
            entries.add(entry("minecraft:efficiency",           item("minecraft:gold_ingot"),    6, 10,  5, true));
            entries.add(entry("minecraft:fire_aspect",          item("minecraft:flint_and_steel"), 1,  5, 4, true));
            entries.add(entry("minecraft:impaling",             item("minecraft:prismarine_crystals"), 5, 15, 10, true));
            entries.add(entry("minecraft:knockback",            item("minecraft:slime_ball"),     3,  5,  4, true));
            entries.add(entry("minecraft:looting",              item("minecraft:experience_bottle"), 5, 30, 15, true));
            entries.add(entry("minecraft:lunge",                item("minecraft:rabbit_foot"),    4,  5,  4, true));
            entries.add(entry("minecraft:sharpness",            item("minecraft:blaze_powder"),   8, 15,  5, true));
            entries.add(entry("minecraft:smite",                item("minecraft:ghast_tear"),     3, 15,  5, true));
            entries.add(entry("minecraft:sweeping_edge",        item("minecraft:breeze_rod"),     2,  5,  4, true));
            entries.add(entry("minecraft:wind_burst",           item("minecraft:wind_charge"),     4, 15, 10, true));
            entries.add(entry("minecraft:channeling",           item("minecraft:copper_ingot"),  12, 30, 10, true));
            entries.add(entry("minecraft:flame",                item("minecraft:torchflower"),     1,  5,  4, true));
            // The only tag-based row: it writes ingredient_tag instead of ingredient_item and
            // points at a tag in this mod's own namespace.
            entries.add(entry("minecraft:infinity",             tag("sr_enchanting:music_discs"),     1, 30, 20, true));
            entries.add(entry("minecraft:loyalty",              item("minecraft:compass"),         3, 10,  5, true));
            entries.add(entry("minecraft:multishot",            item("minecraft:flint"),          12, 15, 10, true));
            entries.add(entry("minecraft:piercing",             item("minecraft:amethyst_shard"),  5, 10,  5, true));
            entries.add(entry("minecraft:power",                item("minecraft:blaze_powder"),    8, 15,  5, true));
            entries.add(entry("minecraft:punch",                item("minecraft:slime_ball"),      3,  5,  5, true));
            entries.add(entry("minecraft:quick_charge",         item("minecraft:redstone"),       12, 10,  5, true));
            entries.add(entry("minecraft:riptide",              item("minecraft:tube_coral_block"), 4, 15, 10, true));
            entries.add(entry("minecraft:fortune",              item("minecraft:emerald"),        12, 30, 20, true));
            entries.add(entry("minecraft:luck_of_the_sea",      item("minecraft:rabbit_foot"),     4, 15, 10, true));
            entries.add(entry("minecraft:lure",                 item("minecraft:string"),          8, 10,  5, true));
            entries.add(entry("minecraft:silk_touch",           item("minecraft:honeycomb"),      12, 20, 10, true));

            root.add("entries", entries);

            // The writer is closed before the success log, so the file is complete by the time
            // load() opens it.
            try (Writer w = Files.newBufferedWriter(file)) {
                GSON.toJson(root, w);
            }
            LOGGER.info("[sr_enchanting] Created default ingredient map config at {}", file);
        } catch (Exception e) {
            LOGGER.error("[sr_enchanting] Failed to write default ingredient map config", e);
        }
    }

    // ── JSON helpers ──────────────────────────────────────────────────────────

    private static JsonObject entry(String enchantment, JsonObject ingredient,
                                    int qty, int minXp, int minBookshelves, boolean applyDiamondCost) {
        // Builds one flat record: entry("minecraft:unbreaking", item("minecraft:obsidian"), 3, 10,
        // 4, true) gives {enchantment: minecraft:unbreaking, ingredient_item: minecraft:obsidian,
        // qty: 3, min_xp: 10, min_bookshelves: 4, apply_diamond_cost: true}.
        JsonObject o = new JsonObject();
        o.addProperty("enchantment", enchantment);
        // Copies every key of the ingredient object, which from item() or tag() is exactly one, so
        // a record holds only one of ingredient_item and ingredient_tag.
        for (Map.Entry<String, JsonElement> kv : ingredient.entrySet()) {
            o.add(kv.getKey(), kv.getValue());
        }
        o.addProperty("qty", qty);
        o.addProperty("min_xp", minXp);
        o.addProperty("min_bookshelves", minBookshelves);
        // Always written, false included, so the generated file lists the key even though the
        // format treats it as optional.
        o.addProperty("apply_diamond_cost", applyDiamondCost);
        return o;
    }

    /**
     * Ingredient fragments are single-key objects so entry() can merge them without knowing which
     * kind they are.
     */
    private static JsonObject item(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("ingredient_item", id);
        return o;
    }

    /**
     * Same shape as item() but under ingredient_tag, the key for a tag id rather than an item id.
     */
    private static JsonObject tag(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("ingredient_tag", id);
        return o;
    }
}
