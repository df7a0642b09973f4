/* Stand-in for Minecraft 1.21.1, see README. */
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

    /**
     * A plain registered item here; the game's air item comes from the air block.
     */
    public static final Item AIR = register("air");
    public static final Item DIAMOND = register("diamond");
    public static final Item NETHERITE_INGOT = register("netherite_ingot");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item LAPIS_LAZULI = register("lapis_lazuli");
    public static final Item BOOK = register("book");
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item.Properties().stacksTo(1));
    /**
     * The jukebox component holds a bare id here; the game stores a JukeboxPlayable value wrapping
     * the song.
     */
    public static final Item MUSIC_DISC_CAT = register("music_disc_cat", new Item.Properties().stacksTo(1)
            .component(DataComponents.JUKEBOX_PLAYABLE, ResourceLocation.withDefaultNamespace("cat")));

    public static final Item DRAGON_BREATH = register("dragon_breath");
    public static final Item OBSIDIAN = register("obsidian");
    public static final Item ROTTEN_FLESH = register("rotten_flesh");
    public static final Item PRISMARINE_SHARD = register("prismarine_shard");
    public static final Item PRISMARINE_CRYSTALS = register("prismarine_crystals");
    public static final Item GUNPOWDER = register("gunpowder");
    public static final Item VINE = register("vine");
    public static final Item NAUTILUS_SHELL = register("nautilus_shell");
    public static final Item FEATHER = register("feather");
    public static final Item MAGMA_CREAM = register("magma_cream");
    public static final Item BLUE_ICE = register("blue_ice");
    public static final Item ENDER_PEARL = register("ender_pearl", new Item.Properties().stacksTo(16));
    public static final Item CRYING_OBSIDIAN = register("crying_obsidian");
    public static final Item PUFFERFISH = register("pufferfish");
    public static final Item BONE = register("bone");
    public static final Item ECHO_SHARD = register("echo_shard");
    public static final Item CACTUS = register("cactus");
    public static final Item FERMENTED_SPIDER_EYE = register("fermented_spider_eye");
    public static final Item SCULK_CATALYST = register("sculk_catalyst");
    public static final Item POINTED_DRIPSTONE = register("pointed_dripstone");
    public static final Item FLINT_AND_STEEL = gear("flint_and_steel", 64, null, null, "durability", "vanishing");
    public static final Item SLIME_BALL = register("slime_ball");
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle");
    public static final Item RABBIT_FOOT = register("rabbit_foot");
    public static final Item BLAZE_POWDER = register("blaze_powder");
    public static final Item GHAST_TEAR = register("ghast_tear");
    public static final Item BREEZE_ROD = register("breeze_rod");
    public static final Item WIND_CHARGE = register("wind_charge");
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item TORCHFLOWER = register("torchflower");
    public static final Item COMPASS = register("compass");
    public static final Item FLINT = register("flint");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item REDSTONE = register("redstone");
    public static final Item TUBE_CORAL_BLOCK = register("tube_coral_block");
    public static final Item EMERALD = register("emerald");
    public static final Item STRING = register("string");
    public static final Item HONEYCOMB = register("honeycomb");

    /**
     * With no repair item given, wooden and stone axes take no repair material here, whereas the
     * game repairs them with planks and stone blocks.
     */
    public static final Item WOODEN_AXE = gear("wooden_axe", 59, null, null, AXE);
    public static final Item STONE_AXE = gear("stone_axe", 131, null, null, AXE);
    public static final Item IRON_AXE = gear("iron_axe", 250, IRON_INGOT, null, AXE);
    public static final Item GOLDEN_AXE = gear("golden_axe", 32, GOLD_INGOT, null, AXE);
    public static final Item DIAMOND_SWORD = gear("diamond_sword", 1561, DIAMOND, null, SWORD);
    public static final Item DIAMOND_PICKAXE = gear("diamond_pickaxe", 1561, DIAMOND, null, TOOL);
    public static final Item DIAMOND_AXE = gear("diamond_axe", 1561, DIAMOND, null, AXE);
    public static final Item DIAMOND_SHOVEL = gear("diamond_shovel", 1561, DIAMOND, null, TOOL);
    public static final Item DIAMOND_HOE = gear("diamond_hoe", 1561, DIAMOND, null, TOOL);
    public static final Item DIAMOND_HELMET = gear("diamond_helmet", 363, DIAMOND, EquipmentSlot.HEAD, HEAD);
    public static final Item DIAMOND_CHESTPLATE = gear("diamond_chestplate", 528, DIAMOND, EquipmentSlot.CHEST, CHEST);
    public static final Item DIAMOND_LEGGINGS = gear("diamond_leggings", 495, DIAMOND, EquipmentSlot.LEGS, LEGS);
    public static final Item DIAMOND_BOOTS = gear("diamond_boots", 429, DIAMOND, EquipmentSlot.FEET, FEET);
    public static final Item NETHERITE_SWORD = gear("netherite_sword", 2031, NETHERITE_INGOT, null, SWORD);
    public static final Item NETHERITE_PICKAXE = gear("netherite_pickaxe", 2031, NETHERITE_INGOT, null, TOOL);
    public static final Item NETHERITE_AXE = gear("netherite_axe", 2031, NETHERITE_INGOT, null, AXE);
    public static final Item NETHERITE_SHOVEL = gear("netherite_shovel", 2031, NETHERITE_INGOT, null, TOOL);
    public static final Item NETHERITE_HOE = gear("netherite_hoe", 2031, NETHERITE_INGOT, null, TOOL);
    public static final Item NETHERITE_HELMET = gear("netherite_helmet", 407, NETHERITE_INGOT, EquipmentSlot.HEAD, HEAD);
    public static final Item NETHERITE_CHESTPLATE = gear("netherite_chestplate", 592, NETHERITE_INGOT, EquipmentSlot.CHEST, CHEST);
    public static final Item NETHERITE_LEGGINGS = gear("netherite_leggings", 555, NETHERITE_INGOT, EquipmentSlot.LEGS, LEGS);
    public static final Item NETHERITE_BOOTS = gear("netherite_boots", 481, NETHERITE_INGOT, EquipmentSlot.FEET, FEET);
    public static final Item BOW = gear("bow", 384, null, null, "bow", "durability", "vanishing");
    public static final Item CROSSBOW = gear("crossbow", 465, null, null, "crossbow", "durability", "vanishing");
    public static final Item TRIDENT = gear("trident", 250, null, null, "trident", "durability", "vanishing");
    public static final Item LEATHER_HORSE_ARMOR = register("leather_horse_armor", new Item.Properties().stacksTo(1));
    public static final Item IRON_HORSE_ARMOR = register("iron_horse_armor", new Item.Properties().stacksTo(1));
    public static final Item GOLDEN_HORSE_ARMOR = register("golden_horse_armor", new Item.Properties().stacksTo(1));
    public static final Item DIAMOND_HORSE_ARMOR = register("diamond_horse_armor", new Item.Properties().stacksTo(1));

    private static Item register(String path) {
        return register(path, new Item.Properties());
    }

    private static Item register(String path, Item.Properties properties) {
        Item item = new Item(properties);
        BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(path), item);
        return item;
    }

    private static Item gear(String path, int durability, @Nullable Item repairItem,
                             @Nullable EquipmentSlot slot, String... enchantable) {
        Item item = register(path, new Item.Properties().durability(durability));
        // One repair item per piece here, where the game tests its material's repair ingredient
        // tag.
        item.repairItem = repairItem;
        item.equipmentSlot = slot;
        // Tags are attached to the item in code here; the game fills the enchantable tags from
        // loaded tag data.
        for (String tag : enchantable) item.tags.add(ItemTags.create(ResourceLocation.withDefaultNamespace("enchantable/" + tag)));
        return item;
    }
}
