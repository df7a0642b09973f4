/* Stand-in for Minecraft 1.21.1 (see README): only what sr_enchanting calls. */
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * The game's items that the mod names, with their durability, repair material, armor slot and the
 * {@code minecraft:enchantable/*} tags that decide which enchantments they take.
 */
public final class Items {
    private Items() {}

    private static final String[] SWORD = {"sword", "sharp_weapon", "weapon", "fire_aspect", "durability", "vanishing"};
    private static final String[] AXE = {"sharp_weapon", "weapon", "mining", "mining_loot", "durability", "vanishing"};
    private static final String[] TOOL = {"mining", "mining_loot", "durability", "vanishing"};
    private static final String[] HEAD = {"head_armor", "armor", "equippable", "durability", "vanishing"};
    private static final String[] CHEST = {"chest_armor", "armor", "equippable", "durability", "vanishing"};
    private static final String[] LEGS = {"leg_armor", "armor", "equippable", "durability", "vanishing"};
    private static final String[] FEET = {"foot_armor", "armor", "equippable", "durability", "vanishing"};

    public static final Item AIR = register("air", new Item.Properties());
    public static final Item DIAMOND = register("diamond", new Item.Properties());
    public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item.Properties());
    public static final Item IRON_INGOT = register("iron_ingot", new Item.Properties());
    public static final Item GOLD_INGOT = register("gold_ingot", new Item.Properties());
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", new Item.Properties());
    public static final Item BOOK = register("book", new Item.Properties());
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item.Properties().stacksTo(1));
    public static final Item MUSIC_DISC_CAT = register("music_disc_cat", new Item.Properties().stacksTo(1)
            .component(DataComponents.JUKEBOX_PLAYABLE, ResourceLocation.withDefaultNamespace("cat")));

    public static final Item DRAGON_BREATH = register("dragon_breath", new Item.Properties());
    public static final Item OBSIDIAN = register("obsidian", new Item.Properties());
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item.Properties());
    public static final Item PRISMARINE_SHARD = register("prismarine_shard", new Item.Properties());
    public static final Item PRISMARINE_CRYSTALS = register("prismarine_crystals", new Item.Properties());
    public static final Item GUNPOWDER = register("gunpowder", new Item.Properties());
    public static final Item VINE = register("vine", new Item.Properties());
    public static final Item NAUTILUS_SHELL = register("nautilus_shell", new Item.Properties());
    public static final Item FEATHER = register("feather", new Item.Properties());
    public static final Item MAGMA_CREAM = register("magma_cream", new Item.Properties());
    public static final Item BLUE_ICE = register("blue_ice", new Item.Properties());
    public static final Item ENDER_PEARL = register("ender_pearl", new Item.Properties().stacksTo(16));
    public static final Item CRYING_OBSIDIAN = register("crying_obsidian", new Item.Properties());
    public static final Item PUFFERFISH = register("pufferfish", new Item.Properties());
    public static final Item BONE = register("bone", new Item.Properties());
    public static final Item ECHO_SHARD = register("echo_shard", new Item.Properties());
    public static final Item CACTUS = register("cactus", new Item.Properties());
    public static final Item FERMENTED_SPIDER_EYE = register("fermented_spider_eye", new Item.Properties());
    public static final Item SCULK_CATALYST = register("sculk_catalyst", new Item.Properties());
    public static final Item POINTED_DRIPSTONE = register("pointed_dripstone", new Item.Properties());
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", new Item.Properties().durability(64), null, null, "durability", "vanishing");
    public static final Item SLIME_BALL = register("slime_ball", new Item.Properties());
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", new Item.Properties());
    public static final Item RABBIT_FOOT = register("rabbit_foot", new Item.Properties());
    public static final Item BLAZE_POWDER = register("blaze_powder", new Item.Properties());
    public static final Item GHAST_TEAR = register("ghast_tear", new Item.Properties());
    public static final Item BREEZE_ROD = register("breeze_rod", new Item.Properties());
    public static final Item WIND_CHARGE = register("wind_charge", new Item.Properties());
    public static final Item COPPER_INGOT = register("copper_ingot", new Item.Properties());
    public static final Item TORCHFLOWER = register("torchflower", new Item.Properties());
    public static final Item COMPASS = register("compass", new Item.Properties());
    public static final Item FLINT = register("flint", new Item.Properties());
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item.Properties());
    public static final Item REDSTONE = register("redstone", new Item.Properties());
    public static final Item TUBE_CORAL_BLOCK = register("tube_coral_block", new Item.Properties());
    public static final Item EMERALD = register("emerald", new Item.Properties());
    public static final Item STRING = register("string", new Item.Properties());
    public static final Item HONEYCOMB = register("honeycomb", new Item.Properties());

    public static final Item WOODEN_AXE = register("wooden_axe", new Item.Properties().durability(59), null, null, AXE);
    public static final Item STONE_AXE = register("stone_axe", new Item.Properties().durability(131), null, null, AXE);
    public static final Item IRON_AXE = register("iron_axe", new Item.Properties().durability(250), IRON_INGOT, null, AXE);
    public static final Item GOLDEN_AXE = register("golden_axe", new Item.Properties().durability(32), GOLD_INGOT, null, AXE);
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().durability(1561), DIAMOND, null, SWORD);
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item.Properties().durability(1561), DIAMOND, null, TOOL);
    public static final Item DIAMOND_AXE = register("diamond_axe", new Item.Properties().durability(1561), DIAMOND, null, AXE);
    public static final Item DIAMOND_SHOVEL = register("diamond_shovel", new Item.Properties().durability(1561), DIAMOND, null, TOOL);
    public static final Item DIAMOND_HOE = register("diamond_hoe", new Item.Properties().durability(1561), DIAMOND, null, TOOL);
    public static final Item DIAMOND_HELMET = register("diamond_helmet", new Item.Properties().durability(363), DIAMOND, EquipmentSlot.HEAD, HEAD);
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item.Properties().durability(528), DIAMOND, EquipmentSlot.CHEST, CHEST);
    public static final Item DIAMOND_LEGGINGS = register("diamond_leggings", new Item.Properties().durability(495), DIAMOND, EquipmentSlot.LEGS, LEGS);
    public static final Item DIAMOND_BOOTS = register("diamond_boots", new Item.Properties().durability(429), DIAMOND, EquipmentSlot.FEET, FEET);
    public static final Item NETHERITE_SWORD = register("netherite_sword", new Item.Properties().durability(2031), NETHERITE_INGOT, null, SWORD);
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new Item.Properties().durability(2031), NETHERITE_INGOT, null, TOOL);
    public static final Item NETHERITE_AXE = register("netherite_axe", new Item.Properties().durability(2031), NETHERITE_INGOT, null, AXE);
    public static final Item NETHERITE_SHOVEL = register("netherite_shovel", new Item.Properties().durability(2031), NETHERITE_INGOT, null, TOOL);
    public static final Item NETHERITE_HOE = register("netherite_hoe", new Item.Properties().durability(2031), NETHERITE_INGOT, null, TOOL);
    public static final Item NETHERITE_HELMET = register("netherite_helmet", new Item.Properties().durability(407), NETHERITE_INGOT, EquipmentSlot.HEAD, HEAD);
    public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", new Item.Properties().durability(592), NETHERITE_INGOT, EquipmentSlot.CHEST, CHEST);
    public static final Item NETHERITE_LEGGINGS = register("netherite_leggings", new Item.Properties().durability(555), NETHERITE_INGOT, EquipmentSlot.LEGS, LEGS);
    public static final Item NETHERITE_BOOTS = register("netherite_boots", new Item.Properties().durability(481), NETHERITE_INGOT, EquipmentSlot.FEET, FEET);
    public static final Item BOW = register("bow", new Item.Properties().durability(384), null, null, "bow", "durability", "vanishing");
    public static final Item CROSSBOW = register("crossbow", new Item.Properties().durability(465), null, null, "crossbow", "durability", "vanishing");
    public static final Item TRIDENT = register("trident", new Item.Properties().durability(250), null, null, "trident", "durability", "vanishing");
    public static final Item LEATHER_HORSE_ARMOR = register("leather_horse_armor", new Item.Properties().stacksTo(1));
    public static final Item IRON_HORSE_ARMOR = register("iron_horse_armor", new Item.Properties().stacksTo(1));
    public static final Item GOLDEN_HORSE_ARMOR = register("golden_horse_armor", new Item.Properties().stacksTo(1));
    public static final Item DIAMOND_HORSE_ARMOR = register("diamond_horse_armor", new Item.Properties().stacksTo(1));

    private static Item register(String path, Item.Properties properties) {
        Item item = new Item(properties);
        BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(path), item);
        return item;
    }

    private static Item register(String path, Item.Properties properties, @Nullable Item repairItem,
                                 @Nullable EquipmentSlot slot, String... enchantable) {
        Item item = register(path, properties);
        item.repairItem = repairItem;
        item.equipmentSlot = slot;
        for (String tag : enchantable) item.tags.add(ItemTags.create(ResourceLocation.withDefaultNamespace("enchantable/" + tag)));
        return item;
    }
}
