/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.core;

/** A set of registry entries, such as a tag. */
public interface HolderSet<T> {
    boolean contains(Holder<T> holder);
}
