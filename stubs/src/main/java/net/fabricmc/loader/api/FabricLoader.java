// Stand-in for Fabric Loader's API: the mods found at start and the game's config directory.
package net.fabricmc.loader.api;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() { return FabricLoaderImpl.INSTANCE; }

    Path getConfigDir();

    boolean isModLoaded(String id);
}
