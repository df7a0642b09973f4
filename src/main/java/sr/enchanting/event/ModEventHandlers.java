/*
 * Adds enchanting gameplay rules as event listeners: hidden infinite Fire Resistance for a full
 * Fire Protection IV armor set, faster deepslate mining, keeping enchanted gear through death, a
 * custom enchanting-table menu, no enchanted-book trades from low-level librarians, custom anvil
 * merging, upgrading and repair, and grindstone extraction into books. Two instance maps carry
 * state between handlers. fireImmunePlayers is written by the tick handler and checked by the
 * effect-applicable handler. keptGearOnDeath is filled by the drops handler and used up by the
 * clone handler that follows a death. Grindstone placement builds the book preview, and the take
 * handler gives back what the preview left behind.
 */
package sr.enchanting.event;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.GrindstoneEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

import org.slf4j.Logger;

import sr.enchanting.config.MendingConfig;
import sr.enchanting.config.SoulboundConfig;
import sr.enchanting.data.EnchantOffers;
import sr.enchanting.data.IngredientMap;
import sr.enchanting.menu.EnchantingMenu;

public class ModEventHandlers {

    private static final int FIRE_PROT_LEVEL_REQUIRED = 4;
    private static final ResourceLocation FIRE_PROTECTION_ID =
        ResourceLocation.withDefaultNamespace("fire_protection");

    /**
     * UUIDs of players whose infinite Fire Resistance this class will remove when their armor set
     * breaks; an entry is added when the effect is granted here or when an existing infinite
     * effect is adopted.
     */
    private final Set<UUID> fireImmunePlayers = new HashSet<>();

    // A full armor set with Fire Protection IV grants a hidden, infinite Fire Resistance.
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Only the server adds or removes the effect and updates the tracking set.
        if (player.level().isClientSide()) return;

        Registry<Enchantment> reg;
        // If the enchantment registry or the fire_protection entry can't be resolved, the tick
        // does nothing.
        try {
            reg = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        } catch (Exception e) {
            return;
        }
        Enchantment fireProtRaw = reg.get(FIRE_PROTECTION_ID);
        if (fireProtRaw == null) return;

        Holder<Enchantment> fireProt = reg.wrapAsHolder(fireProtRaw);

        boolean fullSet = true;
        for (EquipmentSlot slot : new EquipmentSlot[]{
                EquipmentSlot.HEAD, EquipmentSlot.CHEST,
                EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack piece = player.getItemBySlot(slot);
            // An empty slot or any piece below level 4 breaks the set; for example, three pieces
            // at IV and one at III give fullSet false.
            if (piece.isEmpty() ||
                    EnchantmentHelper.getEnchantmentsForCrafting(piece)
                            .getLevel(fireProt) < FIRE_PROT_LEVEL_REQUIRED) {
                fullSet = false;
                break;
            }
        }

        UUID playerId = player.getUUID();
        boolean weGrantedIt = fireImmunePlayers.contains(playerId);
        MobEffectInstance currentFireRes = player.getEffect(MobEffects.FIRE_RESISTANCE);

        // Duration -1 makes the effect infinite, and the ambient, no-particle, no-icon flags keep
        // it hidden; it is granted only when the player has no Fire Resistance at all.
        if (fullSet && currentFireRes == null) {
            player.addEffect(new MobEffectInstance(
                MobEffects.FIRE_RESISTANCE, -1, 0, true, false, false));
            fireImmunePlayers.add(playerId);
        } else if (!fullSet && weGrantedIt) {
            // Only an effect recorded as granted or adopted here is removed, so a timed Fire
            // Resistance from another source survives taking the armor off.
            player.removeEffect(MobEffects.FIRE_RESISTANCE);
            fireImmunePlayers.remove(playerId);
        } else if (fullSet && !weGrantedIt && currentFireRes != null
                && currentFireRes.getDuration() < 0) {
            // An infinite Fire Resistance from elsewhere is adopted while the set is worn, so it
            // is removed once the set breaks.
            fireImmunePlayers.add(playerId);
        }
    }

    // Drops the granted infinite effect so an incoming timed Fire Resistance can apply.
    @SubscribeEvent
    public void onFireResistanceApplicable(MobEffectEvent.Applicable event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.level().isClientSide()) return;
        MobEffectInstance incoming = event.getEffectInstance();
        if (incoming.getEffect() != MobEffects.FIRE_RESISTANCE) return;
        // Infinite incoming effects are ignored; only a timed one may replace the granted effect.
        if (incoming.getDuration() < 0) return;
        UUID id = player.getUUID();
        if (!fireImmunePlayers.contains(id)) return;
        MobEffectInstance current = player.getEffect(MobEffects.FIRE_RESISTANCE);
        // Dropping the infinite effect and forgetting the player lets the timed effect apply. When
        // it expires, the next tick finds no effect and grants the infinite one again if the set
        // is still worn.
        if (current != null && current.getDuration() < 0) {
            player.removeEffect(MobEffects.FIRE_RESISTANCE);
            fireImmunePlayers.remove(id);
        }
    }


    /**
     * Doubles mining speed on deepslate for a netherite pickaxe with Efficiency V or higher while
     * Haste has amplifier 1 or more, so a new speed of 30 becomes 60; no side check is made, so
     * this runs wherever the event fires.
     */
    @SubscribeEvent
    public void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        if (!event.getState().is(Blocks.DEEPSLATE)) return;

        ItemStack tool = player.getMainHandItem();
        if (!tool.is(Items.NETHERITE_PICKAXE)) return;

        Registry<Enchantment> reg;
        try {
            reg = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        } catch (Exception e) {
            return;
        }
        Enchantment effRaw = reg.get(ResourceLocation.withDefaultNamespace("efficiency"));
        if (effRaw == null) return;

        Holder<Enchantment> efficiency = reg.wrapAsHolder(effRaw);
        int effLevel = EnchantmentHelper.getItemEnchantmentLevel(efficiency, tool);
        if (effLevel < 5) return;

        MobEffectInstance haste = player.getEffect(MobEffects.DIG_SPEED);
        if (haste == null || haste.getAmplifier() < 1) return;

        event.setNewSpeed(event.getNewSpeed() * 2.0f);
    }

    /**
     * Enchanted stacks saved from a player's death, keyed by UUID until the clone handler takes
     * them; a second entry for the same player replaces the first.
     */
    private final Map<UUID, List<ItemStack>> keptGearOnDeath = new HashMap<>();

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        if (!SoulboundConfig.isEnabled()) return;
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.level().isClientSide()) return;

        List<ItemStack> kept = new ArrayList<>();
        // Returning true removes the entity from the drops, so a kept stack is not also dropped on
        // the ground.
        event.getDrops().removeIf(itemEntity -> {
            ItemStack stack = itemEntity.getItem();

            // Unenchanted items drop normally.
            if (EnchantmentHelper.getEnchantmentsForCrafting(stack).isEmpty()) return false;

            // Curse of Vanishing: the item is destroyed.
            boolean hasCurseOfVanishing = EnchantmentHelper.getEnchantmentsForCrafting(stack).keySet().stream()
                .anyMatch(h -> h.unwrapKey()
                    .map(k -> k.location().getPath().equals("vanishing_curse"))
                    .orElse(false));
            // Only the key's path is compared, so a vanishing_curse in any namespace counts, and a
            // vanishing item is removed without being kept.
            if (hasCurseOfVanishing) {
                return true;
            }

            // Curse of Binding: the item drops normally.
            boolean hasCurseOfBinding = EnchantmentHelper.getEnchantmentsForCrafting(stack).keySet().stream()
                .anyMatch(h -> h.unwrapKey()
                    .map(k -> k.location().getPath().equals("binding_curse"))
                    .orElse(false));
            // A bound item stays in the drops like an unenchanted one.
            if (hasCurseOfBinding) {
                return false;
            }

            // Any other enchanted item is stored for respawn.
            kept.add(stack.copy());
            return true;
        });

        // Nothing is stored when no stack was kept, so the clone handler then finds null and
        // returns.
        if (!kept.isEmpty()) {
            keptGearOnDeath.put(player.getUUID(), kept);
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        if (!SoulboundConfig.isEnabled()) return;
        // Only a clone caused by death restores items; other clones leave the stored list alone.
        if (!event.isWasDeath()) return;

        // remove makes the list single-use; it is looked up by the original player's UUID, which
        // the respawned player keeps.
        List<ItemStack> kept = keptGearOnDeath.remove(event.getOriginal().getUUID());
        if (kept == null || kept.isEmpty()) return;

        Player newPlayer = event.getEntity();
        for (ItemStack stack : kept) {
            // Armor goes back into its slot only if that slot is empty on the new player;
            // otherwise the stack goes to the inventory, and if the inventory is full it is
            // dropped at the player.
            EquipmentSlot slot = newPlayer.getEquipmentSlotForItem(stack);
            boolean isArmorSlot = slot == EquipmentSlot.HEAD
                || slot == EquipmentSlot.CHEST
                || slot == EquipmentSlot.LEGS
                || slot == EquipmentSlot.FEET;
            if (isArmorSlot && newPlayer.getItemBySlot(slot).isEmpty()) {
                newPlayer.setItemSlot(slot, stack);
            } else if (!newPlayer.getInventory().add(stack)) {
                newPlayer.drop(stack, false);
            }
        }
    }


    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Runs at highest priority and cancels the interaction with a SUCCESS result, so the vanilla
     * enchanting screen never opens and EnchantingMenu is shown for the clicked table instead.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().isClientSide()) return;
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;

        BlockPos pos = event.getPos();
        if (!event.getLevel().getBlockState(pos).is(Blocks.ENCHANTING_TABLE)) return;

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        // The server-side menu gets the position directly, and the same position is written into
        // the extra data sent with the open request.
        serverPlayer.openMenu(new MenuProvider() {
            @Override
            public Component getDisplayName() {
                return Component.translatable("container.enchant");
            }
            @Override
            public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
                return new EnchantingMenu(containerId, inventory, pos);
            }
        }, (RegistryFriendlyByteBuf buf) -> buf.writeBlockPos(pos));
    }


    @SubscribeEvent
    public void onVillagerTrades(VillagerTradesEvent event) {
        // Only librarians change: the trade lists for levels 1 and 2 lose their enchanted-book
        // offers, while higher levels keep theirs.
        if (event.getType() != VillagerProfession.LIBRARIAN) return;
        removeEnchantedBookTrades(event.getTrades().get(1));
        removeEnchantedBookTrades(event.getTrades().get(2));
    }

    private void removeEnchantedBookTrades(List<VillagerTrades.ItemListing> trades) {
        // A level with no list gives null from the map and is skipped.
        if (trades == null) return;
        trades.removeIf(t -> t instanceof VillagerTrades.EnchantBookForEmeralds);
    }


    @SubscribeEvent
    public void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        if (right.isEmpty() || left.isEmpty()) return;

        // An enchanted book on the right merges into the left item, and this branch always
        // returns, so the ingredient and repair rules below never see it.
        if (right.is(Items.ENCHANTED_BOOK)) {
            boolean bookHasMending = EnchantmentHelper.getEnchantmentsForCrafting(right)
                .keySet().stream()
                .anyMatch(h -> h.unwrapKey()
                    .map(k -> k.location().getPath().equals("mending"))
                    .orElse(false));
            // Mending from a book is refused outright when MendingConfig rejects the left item.
            if (bookHasMending && !MendingConfig.isMendingAllowed(left)) {
                event.setCanceled(true);
                return;
            }
            try {
                event.getPlayer().level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
            } catch (Exception e) {
                return;
            }

            ItemEnchantments bookEnchs = EnchantmentHelper.getEnchantmentsForCrafting(right);

            // For a non-book target, one inapplicable enchantment on the book cancels the whole
            // merge.
            if (!left.is(Items.ENCHANTED_BOOK)) {
                for (Holder<Enchantment> ench : bookEnchs.keySet()) {
                    if (!EnchantOffers.applicableToItem(ench, left)) {
                        event.setCanceled(true);
                        return;
                    }
                }
            }

            ItemEnchantments currentEnchs = EnchantmentHelper.getEnchantmentsForCrafting(left);
            ItemEnchantments.Mutable mergedMut = new ItemEnchantments.Mutable(currentEnchs);
            int totalCost = 0;
            boolean anyTransferred = false;

            for (Holder<Enchantment> ench : bookEnchs.keySet()) {
                int bookLevel = bookEnchs.getLevel(ench);
                int itemLevel = currentEnchs.getLevel(ench);

                boolean conflicts = false;
                // A book enchantment that conflicts with anything already on the item is skipped,
                // while the others still transfer.
                for (Holder<Enchantment> have : currentEnchs.keySet()) {
                    if (EnchantOffers.incompatible(ench, have)) {
                        conflicts = true;
                        break;
                    }
                }
                if (conflicts) continue;

                Enchantment enchDef = ench.value();
                int maxLevel = enchDef.getMaxLevel();

                int newLevel;
                if (itemLevel == bookLevel) {
                    newLevel = itemLevel + 1;
                } else {
                    newLevel = Math.max(itemLevel, bookLevel);
                }
                newLevel = Math.min(newLevel, maxLevel);
                if (newLevel <= itemLevel) continue;

                mergedMut.set(ench, newLevel);
                // The cost adds anvil cost times new level for each transferred enchantment; an
                // anvil cost of 2 raised to level 3 adds 6.
                totalCost += enchDef.getAnvilCost() * newLevel;
                anyTransferred = true;
            }

            // When nothing improves, no output or cost is set here.
            if (!anyTransferred) return;

            ItemStack mergedOutput = left.copy();
            EnchantmentHelper.setEnchantments(mergedOutput, mergedMut.toImmutable());
            event.setOutput(mergedOutput);
            event.setCost(totalCost);
            // A single book is consumed however many enchantments moved.
            event.setMaterialCost(1);
            return;
        }

        // A plain book on the right, or any book on the left, gets no custom result.
        if (right.is(Items.BOOK)) return;

        if (left.is(Items.ENCHANTED_BOOK) || left.is(Items.BOOK)) return;

        // Each prismarine shard or crystal repairs 25 durability, and the whole stack is charged:
        // 3 shards on a trident with damage 60 bring it to 0 and cost 3. An undamaged trident gets
        // no output.
        if (left.is(Items.TRIDENT)
                && (right.is(Items.PRISMARINE_SHARD) || right.is(Items.PRISMARINE_CRYSTALS))) {
            if (left.isDamaged()) {
                int repairAmount = right.getCount() * 25;
                ItemStack output = left.copy();
                output.setDamageValue(Math.max(0, output.getDamageValue() - repairAmount));
                event.setOutput(output);
                event.setCost(2);
                event.setMaterialCost(right.getCount());
            }
            return;
        }

        Registry<Enchantment> reg;
        try {
            reg = event.getPlayer().level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        } catch (Exception e) {
            return;
        }

        IngredientMap.Entry entry = null;
        Holder<Enchantment> matchedEnch = null;

        // Find the first enchantment on the item whose upgrade ingredient matches the right slot.
        for (Holder.Reference<Enchantment> ref : reg.holders().toList()) {
            ResourceLocation id = ref.key().location();
            IngredientMap.Entry candidate = IngredientMap.getEntry(id);
            if (candidate == null) continue;
            // The enchantment must already be on the item (level above 0) for its ingredient to
            // count.
            if (!candidate.matches(right)) continue;

            int currentLevel = EnchantmentHelper.getEnchantmentsForCrafting(left).getLevel(ref);
            if (currentLevel > 0) {
                entry = candidate;
                matchedEnch = ref;
                break;
            }
        }

        if (entry != null && matchedEnch != null) {
            int currentLevel = EnchantmentHelper.getEnchantmentsForCrafting(left).getLevel(matchedEnch);
            int maxLevel = matchedEnch.value().getMaxLevel();

            // At max level no upgrade is offered, and the return also skips the repair check
            // below.
            if (currentLevel >= maxLevel) return;

            // effectiveQty sets how many ingredients this item's upgrade needs; a smaller stack
            // offers nothing and also skips the repair check.
            int ingredientCost = entry.effectiveQty(left);
            if (right.getCount() < ingredientCost) return;

            ItemStack output = left.copy();
            ItemEnchantments.Mutable mut = new ItemEnchantments.Mutable(
                EnchantmentHelper.getEnchantmentsForCrafting(output));
            // An upgrade raises the level by exactly one, at a flat cost of 5.
            mut.set(matchedEnch, currentLevel + 1);
            EnchantmentHelper.setEnchantments(output, mut.toImmutable());

            event.setOutput(output);
            event.setCost(5L);
            event.setMaterialCost(ingredientCost);
        }

        // Repair runs after the upgrade block and sets its own output when the right item is a
        // valid repair material for a damaged item.
        if (left.isDamageableItem() && left.getItem().isValidRepairItem(left, right) && left.isDamaged()) {
            int repairAmount = Math.min(left.getDamageValue(), left.getMaxDamage() / 4);
            int materialsUsed = 0;
            ItemStack output = left.copy();
            int remaining = right.getCount();
            // Each material removes up to a quarter of max durability. With max 100, damage 60 and
            // 3 materials, the steps are 25, 25 and 10, reaching damage 0 with 3 used; with only 1
            // material, damage ends at 35.
            while (remaining > 0 && output.getDamageValue() > 0) {
                output.setDamageValue(output.getDamageValue() - repairAmount);
                repairAmount = Math.min(output.getDamageValue(), output.getMaxDamage() / 4);
                remaining--;
                materialsUsed++;
            }
            event.setOutput(output);
            event.setCost(2);
            event.setMaterialCost(materialsUsed);
        }
    }

    @SubscribeEvent
    public void onGrindstonePlace(GrindstoneEvent.OnPlaceItem event) {
        ItemStack top = event.getTopItem();
        ItemStack bottom = event.getBottomItem();
        if (top.isEmpty() || bottom.isEmpty()) return;

        // Only a plain book in the bottom slot triggers custom output; any other bottom item
        // leaves the event unchanged.
        if (bottom.is(Items.BOOK)) {
            if (top.is(Items.ENCHANTED_BOOK)) {
                ItemEnchantments enchants = EnchantmentHelper.getEnchantmentsForCrafting(top);
                if (enchants.isEmpty()) return;
                // The first enchantment in the book's iteration order moves to the output at full
                // level, and the take handler returns the rest of the book.
                Holder<Enchantment> firstEnch = enchants.keySet().iterator().next();
                int level = enchants.getLevel(firstEnch);

                ItemStack outBook = new ItemStack(Items.ENCHANTED_BOOK);
                ItemEnchantments.Mutable mut = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
                mut.set(firstEnch, level);
                EnchantmentHelper.setEnchantments(outBook, mut.toImmutable());

                event.setOutput(outBook);
                // No experience is awarded for either kind of extraction.
                event.setXp(0);
                return;
            }

            if (top.is(Items.BOOK)) return;

            ItemEnchantments enchants = EnchantmentHelper.getEnchantmentsForCrafting(top);
            if (enchants.isEmpty()) return;

            ItemStack outBook = new ItemStack(Items.ENCHANTED_BOOK);
            ItemEnchantments.Mutable mut = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
            for (Holder<Enchantment> ench : enchants.keySet()) {
                int level = enchants.getLevel(ench);
                mut.set(ench, Math.max(level - 1, 1));
            }
            EnchantmentHelper.setEnchantments(outBook, mut.toImmutable());

            // The stripped item is returned in the take handler.
            event.setOutput(outBook);
            event.setXp(0);
            return;
        }
    }

    @SubscribeEvent
    public void onGrindstoneTake(GrindstoneEvent.OnTakeItem event) {
        ItemStack top = event.getTopItem();
        ItemStack bottom = event.getBottomItem();
        if (top.isEmpty() || bottom.isEmpty()) return;
        // These checks mirror the place handler, so leftovers are returned only for a preview it
        // actually built.
        if (!bottom.is(Items.BOOK)) return;

        if (top.is(Items.ENCHANTED_BOOK)) {
            ItemEnchantments enchants = EnchantmentHelper.getEnchantmentsForCrafting(top);
            if (enchants.isEmpty()) return;
            // This picks the same first enchantment the place handler extracted, so the leftover
            // holds exactly the others.
            Holder<Enchantment> firstEnch = enchants.keySet().iterator().next();
            ItemEnchantments.Mutable remaining = new ItemEnchantments.Mutable(enchants);
            // Level 0 removes the entry from the mutable set.
            remaining.set(firstEnch, 0);

            ItemStack leftover;
            // If that was the book's only enchantment, a plain book comes back instead of an empty
            // enchanted book.
            if (remaining.toImmutable().isEmpty()) {
                leftover = new ItemStack(Items.BOOK);
            } else {
                leftover = new ItemStack(Items.ENCHANTED_BOOK);
                EnchantmentHelper.setEnchantments(leftover, remaining.toImmutable());
            }
            // placeItemBackInInventory gives the leftover to the player and drops it if there is
            // no room.
            event.getPlayer().getInventory().placeItemBackInInventory(leftover);
            return;
        }

        if (top.is(Items.BOOK)) return;

        ItemEnchantments enchants = EnchantmentHelper.getEnchantmentsForCrafting(top);
        if (enchants.isEmpty()) return;

        // The item is returned as a copy with every enchantment cleared, alongside the book taken
        // from the output.
        ItemStack stripped = top.copy();
        EnchantmentHelper.setEnchantments(stripped, ItemEnchantments.EMPTY);
        event.getPlayer().getInventory().placeItemBackInInventory(stripped);
    }
}
