/*
 * Tests the mod's game rules by posting NeoForge events on the shared bus after the mod has been
 * loaded once through TestHost.load. Each test then reads what the handlers left on the event, the
 * player or the level. The rules covered are armour fire resistance, mining speed, librarian
 * trades, the anvil, the grindstone and frost basalt. The grindstone test depends on inventory
 * order, since its second half finds the leftover book in slot 1 only because the stripped sword
 * already sits in slot 0.
 */
package sr.enchanting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.GrindstoneEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sr.enchanting.registry.ModBlocks;

class GameRulesTest {
    /**
     * JUnit's default lifecycle makes a new test instance for each test method, so each test gets
     * its own player on its own new level.
     */
    private final ServerPlayer player = TestHost.player();

    @BeforeAll
    static void load() throws Exception {
        TestHost.load();
    }

    /**
     * Reads the level from the enchantments EnchantmentHelper.getEnchantmentsForCrafting gives for
     * the stack, which for an enchanted book are its stored ones; an absent enchantment reads as
     * 0.
     */
    private static int level(String path, ItemStack stack) {
        return EnchantmentHelper.getEnchantmentsForCrafting(stack).getLevel(TestHost.ench(path));
    }

    @Test
    void fireProtectionSetGivesHiddenInfiniteFireResistance() {
        // Map.of has no fixed iteration order, which does not matter here because each slot is set
        // on its own.
        Map<EquipmentSlot, Item> set = Map.of(EquipmentSlot.HEAD, Items.DIAMOND_HELMET, EquipmentSlot.CHEST, Items.DIAMOND_CHESTPLATE,
                EquipmentSlot.LEGS, Items.DIAMOND_LEGGINGS, EquipmentSlot.FEET, Items.DIAMOND_BOOTS);
        set.forEach((slot, item) -> player.setItemSlot(slot, TestHost.enchanted(item, "fire_protection", 4)));
        // The tick that follows a full set of Fire Protection IV must grant the effect.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        MobEffectInstance granted = player.getEffect(MobEffects.FIRE_RESISTANCE);
        // A duration of -1 is MobEffectInstance's infinite duration, and isVisible false means the
        // effect shows no particles.
        assertEquals(-1, granted.getDuration());
        assertFalse(granted.isVisible());

        // Emptying one slot breaks the set, and the next tick must take the granted effect away.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        assertNull(player.getEffect(MobEffects.FIRE_RESISTANCE));

        player.setItemSlot(EquipmentSlot.HEAD, TestHost.enchanted(Items.DIAMOND_HELMET, "fire_protection", 4));
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        // The tick just above restores the granted effect first, so this case adds a 3600-tick
        // effect on top of it; after another tick the player must keep the 3600-tick one, not the
        // infinite one.
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 3600, 0));
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        assertEquals(3600, player.getEffect(MobEffects.FIRE_RESISTANCE).getDuration());
    }

    /**
     * Posts a BreakSpeed event whose original speed is 10 and returns the speed the handlers
     * leave, so a result of 10 means nothing changed it.
     */
    private float breakSpeed(Block block) {
        return NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player, block.defaultBlockState(), 10f)).getNewSpeed();
    }

    @Test
    void hastedEfficiencyFiveNetheritePickaxeMinesDeepslateTwiceAsFast() {
        player.setItemSlot(EquipmentSlot.MAINHAND, TestHost.enchanted(Items.NETHERITE_PICKAXE, "efficiency", 5));
        assertEquals(10f, breakSpeed(Blocks.DEEPSLATE));
        // Haste at amplifier 1, which is Haste II, for 200 ticks.
        player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 200, 1));
        // With Haste, deepslate's speed doubles from 10 to 20, while stone stays at 10, so the
        // doubling is limited to deepslate.
        assertEquals(20f, breakSpeed(Blocks.DEEPSLATE));
        assertEquals(10f, breakSpeed(Blocks.STONE));
    }

    @Test
    void librariansLoseBookTradesAtLevelsOneAndTwo() {
        // An anonymous listing stands for any trade that is not a book trade, and it must survive
        // the event.
        VillagerTrades.ItemListing other = new VillagerTrades.ItemListing() {};
        // The lists are ArrayLists because the handler removes entries from them in place; only
        // the outer Map.of is immutable.
        Map<Integer, List<VillagerTrades.ItemListing>> trades = Map.of(
                1, new ArrayList<>(List.of(new VillagerTrades.EnchantBookForEmeralds(), other)),
                2, new ArrayList<>(List.of(new VillagerTrades.EnchantBookForEmeralds())),
                3, new ArrayList<>(List.of(new VillagerTrades.EnchantBookForEmeralds())));
        NeoForge.EVENT_BUS.post(new VillagerTradesEvent(trades, VillagerProfession.LIBRARIAN));
        // Level 1 keeps only the other trade, level 2 ends up empty and level 3 keeps its one book
        // trade.
        assertEquals(List.of(other), trades.get(1));
        assertTrue(trades.get(2).isEmpty());
        assertEquals(1, trades.get(3).size());
    }

    /**
     * The handlers' answer is read back from the returned event's output, cost, material cost and
     * canceled flag.
     */
    private AnvilUpdateEvent anvil(ItemStack left, ItemStack right) {
        return NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right, player));
    }

    private static ItemStack damaged(Item item, int damage) {
        ItemStack stack = new ItemStack(item);
        stack.setDamageValue(damage);
        return stack;
    }

    @Test
    void anvilMergesBooksRepairsAndUpgrades() {
        AnvilUpdateEvent merged = anvil(TestHost.enchanted(Items.DIAMOND_SWORD, "sharpness", 3),
                TestHost.enchanted(Items.ENCHANTED_BOOK, "sharpness", 3, "unbreaking", 1));
        assertEquals(4, level("sharpness", merged.getOutput()));
        assertEquals(1, level("unbreaking", merged.getOutput()));
        // The expected cost is written as a factor times each result level: 1 times 4 for
        // sharpness plus 2 times 1 for unbreaking, 6 in all.
        assertEquals(1 * 4 + 2 * 1, merged.getCost());
        // Protection does not apply to swords, and the test expects the whole event to be
        // canceled.
        assertTrue(anvil(new ItemStack(Items.DIAMOND_SWORD), TestHost.enchanted(Items.ENCHANTED_BOOK, "protection", 1)).isCanceled());
        // Sharpness and Smite are exclusive in vanilla; here the event need not be canceled, only
        // left with an empty output.
        assertTrue(anvil(TestHost.enchanted(Items.DIAMOND_SWORD, "sharpness", 1),
                TestHost.enchanted(Items.ENCHANTED_BOOK, "smite", 1)).getOutput().isEmpty());

        AnvilUpdateEvent trident = anvil(damaged(Items.TRIDENT, 100), new ItemStack(Items.PRISMARINE_SHARD, 3));
        // Damage falls from 100 to 25, a repair of 75, and all 3 shards are consumed.
        assertEquals(25, trident.getOutput().getDamageValue());
        assertEquals(3, trident.getMaterialCost());

        AnvilUpdateEvent upgraded = anvil(TestHost.enchanted(Items.DIAMOND_SWORD, "sharpness", 1), new ItemStack(Items.BLAZE_POWDER, 16));
        assertEquals(2, level("sharpness", upgraded.getOutput()));
        assertEquals(16, upgraded.getMaterialCost());
        assertTrue(anvil(TestHost.enchanted(Items.DIAMOND_SWORD, "sharpness", 1), new ItemStack(Items.BLAZE_POWDER, 15)).getOutput().isEmpty());

        // Quarters of 1561 are 390: damage 1000 takes three diamonds.
        AnvilUpdateEvent repaired = anvil(damaged(Items.DIAMOND_SWORD, 1000), new ItemStack(Items.DIAMOND, 5));
        // Two quarters, 780, would leave 220 damage, so a third diamond is needed; its 1170 in
        // total exceeds 1000 and stops at 0, and the other two diamonds are left unused.
        assertEquals(0, repaired.getOutput().getDamageValue());
        assertEquals(3, repaired.getMaterialCost());
    }

    @Test
    void grindstoneMovesEnchantmentsOntoABook() {
        ItemStack sword = TestHost.enchanted(Items.DIAMOND_SWORD, "sharpness", 3, "unbreaking", 1);
        GrindstoneEvent.OnPlaceItem placed = NeoForge.EVENT_BUS.post(new GrindstoneEvent.OnPlaceItem(sword, new ItemStack(Items.BOOK), 5));
        // The 5 xp offered is set to 0, and on the output book Sharpness drops from III to II
        // while Unbreaking stays at I.
        assertEquals(0, placed.getXp());
        assertEquals(2, level("sharpness", placed.getOutput()));
        assertEquals(1, level("unbreaking", placed.getOutput()));
        // Taking the output must give the player back the sword with no enchantments, found in
        // inventory slot 0.
        NeoForge.EVENT_BUS.post(new GrindstoneEvent.OnTakeItem(sword, new ItemStack(Items.BOOK), 0, player));
        ItemStack stripped = player.getInventory().getItem(0);
        assertTrue(stripped.is(Items.DIAMOND_SWORD) && EnchantmentHelper.getEnchantmentsForCrafting(stripped).isEmpty());

        ItemStack book = TestHost.enchanted(Items.ENCHANTED_BOOK, "sharpness", 3, "smite", 2);
        // With an enchanted book as the input, only one enchantment moves, Sharpness at its full
        // level III.
        placed = NeoForge.EVENT_BUS.post(new GrindstoneEvent.OnPlaceItem(book, new ItemStack(Items.BOOK), 0));
        ItemEnchantments moved = EnchantmentHelper.getEnchantmentsForCrafting(placed.getOutput());
        assertEquals(3, moved.getLevel(TestHost.ench("sharpness")));
        assertEquals(1, moved.keySet().size());
        NeoForge.EVENT_BUS.post(new GrindstoneEvent.OnTakeItem(book, new ItemStack(Items.BOOK), 0, player));
        // Slot 1, because the stripped sword from the first half already fills slot 0; the book
        // left behind keeps Smite II and no longer has Sharpness.
        ItemStack leftover = player.getInventory().getItem(1);
        assertEquals(0, level("sharpness", leftover));
        assertEquals(2, level("smite", leftover));
    }

    @Test
    void frostBasaltMeltsIntoLavaOnARandomTick() {
        // BuiltInRegistries.BLOCK answers an unknown id with air, so a missing registration fails
        // this assertSame instead of throwing.
        assertSame(ModBlocks.FROST_BASALT.get(), BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("sr_enchanting", "frost_basalt")));
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(1, 2, 3);
        level.setBlockAndUpdate(pos, ModBlocks.FROST_BASALT.get().defaultBlockState());
        BlockState state = level.getBlockState(pos);
        assertTrue(state.isRandomlyTicking());
        // One random tick with a bare RandomSource must turn the block into lava.
        state.randomTick(level, pos, new RandomSource() {});
        assertTrue(level.getBlockState(pos).is(Blocks.LAVA));
    }
}
