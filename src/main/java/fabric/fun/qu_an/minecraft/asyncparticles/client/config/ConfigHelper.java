/*
 * Loads the mod's on/off switches when the class initialises and again on each load call. The
 * getters all read the current snapshot, so a reload takes effect on their next call.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/** The mod's settings, from asyncparticles.properties in the config directory; missing means true. */
public final class ConfigHelper {
    /**
     * Replaced whole by load and never changed in place; volatile so other threads see the newest
     * snapshot.
     */
    private static volatile Properties properties;

    static {
        load();
    }

    public static void load() {
        Properties loaded = new Properties();
        try (Reader reader = Files.newBufferedReader(FabricLoader.getInstance().getConfigDir().resolve("asyncparticles.properties"))) {
            loaded.load(reader);
        } catch (IOException e) {
            // No readable file: every setting keeps its default.
        }
        // Published only once reading stops; a failed read publishes what was read before the
        // failure, which is nothing when the file is missing.
        properties = loaded;
    }

    private static boolean get(String key) {
        // Any value other than true, ignoring case, gives false: "yes" or "1" is false, while an
        // absent key is true.
        return Boolean.parseBoolean(properties.getProperty(key, "true"));
    }

    public static boolean isAsyncAnimateTick() {
        return get("asyncAnimateTick");
    }

    public static boolean isCullUnderwaterParticleType() {
        return get("cullUnderwaterParticleType");
    }

    public static boolean isTailTick() {
        return get("tailTick");
    }
}
