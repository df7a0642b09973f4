/* Stand-in for NeoForge 21.1, see README. */
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /** {@code config/} under the game directory, which the system property {@code fml.gameDir} sets. */
    public Path get() {
        // NeoForge sets the game directory itself; no property is read.
        return Path.of(System.getProperty("fml.gameDir", ".")).resolve("config");
    }
}
