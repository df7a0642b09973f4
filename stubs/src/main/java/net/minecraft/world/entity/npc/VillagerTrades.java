/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.world.entity.npc;

public final class VillagerTrades {
    private VillagerTrades() {}

    /** One trade a villager may offer; the stand-in does not trade. */
    public interface ItemListing {
    }

    /** A librarian's trade of an enchanted book for emeralds. */
    public static class EnchantBookForEmeralds implements ItemListing {
    }
}
