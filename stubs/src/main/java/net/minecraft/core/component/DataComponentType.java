/* Stand-in for Minecraft 1.21.1, see README. */
package net.minecraft.core.component;

/** The type of one piece of data an item stack may carry. */
public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
