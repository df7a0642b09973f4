/* Stand-in for NeoForge 21.1, see README. */
package net.neoforged.fml;

/** The loaded mod as the loader hands it to the mod's constructor. */
public abstract class ModContainer {
}
