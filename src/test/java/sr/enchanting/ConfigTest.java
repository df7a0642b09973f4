/*
 * Checks the three config loaders against files written into the config directory. The ingredient
 * map skips malformed entries and falls back when the file cannot be parsed. The mending lists
 * decide which items may take Mending, on the anvil too, and soulbound keeps enchanted gear
 * through death. The loaders hold static state shared by all tests, so each test writes its file
 * and calls load() itself, and restoreDefaults deletes the files and reloads afterwards so one
 * test's config does not leak into the next.
 */
package sr.enchanting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sr.enchanting.config.MendingConfig;
import sr.enchanting.config.SoulboundConfig;
import sr.enchanting.data.IngredientMap;

class ConfigTest {
    /**
     * Resolvable only after load() has posted the item RegisterEvent that binds it.
     */
    private static DeferredHolder<Item, Item> hammer;

    @BeforeAll
    static void load() throws Exception {
        TestHost.load();
        // A damageable item of another mod, registered as the host registers mods' items.
        DeferredRegister<Item> items = DeferredRegister.create(Registries.ITEM, "othermod");
        // A damageable item outside the minecraft namespace, for the allow_all_modded_damageable
        // switch.
        hammer = items.register("hammer", () -> new Item(new Item.Properties().durability(100)));
        // A bus of its own with no marker type, so RegisterEvent can be posted on it directly.
        IEventBus bus = BusBuilder.builder().build();
        // Subscribes the register to this bus so it adds the hammer when the item RegisterEvent
        // arrives.
        items.register(bus);
        bus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
    }

    @AfterEach
    void restoreDefaults() throws Exception {
        // deleteIfExists tolerates files a test never wrote; each loader then reloads without the
        // test's file.
        for (String name : List.of("ingredient_map", "mending", "soulbound")) Files.deleteIfExists(TestHost.config(name));
        IngredientMap.load();
        MendingConfig.load();
        SoulboundConfig.load();
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.withDefaultNamespace(path);
    }

    @Test
    void ingredientMapSkipsBadEntriesAndFallsBackWhenUnreadable() throws Exception {
        // The common tail of a full entry, closing brace included. The smite entry leaves it out
        // entirely, and the knockback entry names an item that does not exist.
        String fields = "\"qty\": 2, \"min_xp\": 1, \"min_bookshelves\": 0}";
        Files.writeString(TestHost.config("ingredient_map"), "{\"entries\": ["
                + "{\"enchantment\": \"minecraft:sharpness\", \"ingredient_item\": \"minecraft:gold_ingot\", " + fields + ","
                + "{\"enchantment\": \"minecraft:infinity\", \"ingredient_tag\": \"sr_enchanting:music_discs\", " + fields + ","
                + "{\"enchantment\": \"minecraft:smite\", \"ingredient_item\": \"minecraft:ghast_tear\"},"
                + "{\"enchantment\": \"minecraft:knockback\", \"ingredient_item\": \"minecraft:no_such_item\", " + fields + "]}");
        IngredientMap.load();
        IngredientMap.Entry sharpness = IngredientMap.getEntry(id("sharpness"));
        // assertSame: the id resolves to the registered Items instance itself.
        assertSame(Items.GOLD_INGOT, sharpness.item);
        // For a sword the quantity is the qty as written.
        assertEquals(2, sharpness.effectiveQty(new ItemStack(Items.DIAMOND_SWORD)));
        assertTrue(IngredientMap.getEntry(id("infinity")).matches(new ItemStack(Items.MUSIC_DISC_CAT)));
        // Missing fields and an unknown item each drop just that entry while the others still
        // load.
        assertNull(IngredientMap.getEntry(id("smite")));
        assertNull(IngredientMap.getEntry(id("knockback")));
        assertNull(IngredientMap.getEntry(id("unbreaking")));

        // Unparseable JSON makes load() fall back to the built-in map, where Sharpness takes blaze
        // powder.
        Files.writeString(TestHost.config("ingredient_map"), "{ not json");
        IngredientMap.load();
        assertSame(Items.BLAZE_POWDER, IngredientMap.getEntry(id("sharpness")).item);
    }

    private static void writeMending(boolean allowAllModded) throws Exception {
        // The netherite sword is on both lists; the hammer is on neither.
        Files.writeString(TestHost.config("mending"), "{\"allowed_items\": [\"minecraft:diamond_sword\", \"minecraft:netherite_sword\"],"
                + " \"denied_items\": [\"minecraft:netherite_sword\"], \"allow_all_modded_damageable\": " + allowAllModded + "}");
        MendingConfig.load();
    }

    @Test
    void mendingAllowListDecidesWhereMendingGoes() throws Exception {
        writeMending(true);
        assertTrue(MendingConfig.isMendingAllowed(new ItemStack(Items.DIAMOND_SWORD)));
        // Denied wins over allowed.
        assertFalse(MendingConfig.isMendingAllowed(new ItemStack(Items.NETHERITE_SWORD)));
        // Allowed only through allow_all_modded_damageable, as the false result once it is
        // switched off shows.
        assertTrue(MendingConfig.isMendingAllowed(new ItemStack(hammer.get())));
        // A vanilla item missing from the allow list is refused even with the modded switch on.
        assertFalse(MendingConfig.isMendingAllowed(new ItemStack(Items.IRON_AXE)));

        ServerPlayer player = TestHost.player();
        ItemStack book = TestHost.enchanted(Items.ENCHANTED_BOOK, "mending", 1);
        // Combining a Mending book with a refused item cancels the anvil event; with an allowed
        // item an output is produced.
        assertTrue(NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(new ItemStack(Items.NETHERITE_SWORD), book, player)).isCanceled());
        assertFalse(NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(new ItemStack(Items.DIAMOND_SWORD), book, player)).getOutput().isEmpty());

        writeMending(false);
        assertFalse(MendingConfig.isMendingAllowed(new ItemStack(hammer.get())));
    }

    private static List<ItemEntity> die(ServerPlayer player, ItemStack... stacks) {
        // Copied into an ArrayList because Stream.toList() is unmodifiable, and the drops handler
        // removes kept items from this list.
        List<ItemEntity> drops = new ArrayList<>(Stream.of(stacks).map(s -> new ItemEntity(player.level(), 0, 0, 0, s)).toList());
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(player, drops));
        return drops;
    }

    @Test
    void soulboundKeepsEnchantedGearUnlessCursedOrDisabled() throws Exception {
        ServerPlayer player = TestHost.player();
        ItemStack binding = TestHost.enchanted(Items.DIAMOND_CHESTPLATE, "binding_curse", 1);
        ItemStack plain = new ItemStack(Items.BONE);
        List<ItemEntity> drops = die(player, TestHost.enchanted(Items.DIAMOND_SWORD, "sharpness", 1),
                TestHost.enchanted(Items.DIAMOND_BOOTS, "protection", 1),
                TestHost.enchanted(Items.DIAMOND_HELMET, "vanishing_curse", 1), binding, plain);
        // Only the Curse of Binding chestplate and the unenchanted bone still drop, in their
        // original order. The Vanishing helmet is gone from the drops and, as checked below, is
        // not kept either.
        assertEquals(List.of(binding, plain), drops.stream().map(ItemEntity::getItem).toList());

        ServerPlayer respawned = TestHost.player();
        // Clone with wasDeath true hands the kept items to the new player: the sword goes into
        // inventory slot 0 and the boots back on the feet.
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, true));
        assertTrue(respawned.getInventory().getItem(0).is(Items.DIAMOND_SWORD));
        assertTrue(respawned.getItemBySlot(EquipmentSlot.FEET).is(Items.DIAMOND_BOOTS));
        assertFalse(respawned.getInventory().items.stream().anyMatch(s -> s.is(Items.DIAMOND_HELMET)));

        Files.writeString(TestHost.config("soulbound"), "{\"enabled\": false}");
        SoulboundConfig.load();
        // With soulbound off both stacks stay in the drops; the bone stack is reused from the
        // first death.
        assertEquals(2, die(player, TestHost.enchanted(Items.DIAMOND_SWORD, "sharpness", 1), plain).size());
    }
}
