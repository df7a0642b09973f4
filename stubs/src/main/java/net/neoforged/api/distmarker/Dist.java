/* Stand-in for NeoForge 21.1 (see README): only what sr_enchanting calls. */
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
