/* Stand-in for NeoForge 21.1, see README. */
package net.neoforged.fml.event;

/** Marks the events that are posted on a mod's own bus and never on the game bus. */
public interface IModBusEvent {
}
