// Stand-in for Architectury's Platform: the game's config folder, which the loader sets.
package dev.architectury.platform;

import java.nio.file.Path;

public class Platform {
    private static Path configFolder = Path.of("config");

    /**
     * Returns a relative config folder unless setConfigFolder is called, where Architectury asks
     * the mod loader.
     */
    public static Path getConfigFolder() {
        return configFolder;
    }

    public static void setConfigFolder(Path folder) {
        configFolder = folder;
    }
}
