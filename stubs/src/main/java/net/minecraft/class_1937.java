// Stand-in for Minecraft's level: fluids set by position, and chunks.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class class_1937 {
    private final Map<class_2338, class_3610> fluids = new ConcurrentHashMap<>();
    private final class_12204 field = new class_12204();

    protected class_1937(class_5269 levelData, class_5321<class_1937> dimension, class_5455 registryAccess, class_6880<class_2874> dimensionTypeRegistration, boolean isClientSide, boolean isDebug, long biomeZoomSeed, int maxChainedNeighborUpdates) {
    }

    public void setFluid(class_2338 pos, class_3610 fluid) { fluids.put(pos, fluid); }

    public class_3610 method_8316(class_2338 pos) { return fluids.getOrDefault(pos, class_3610.EMPTY); }

    public class_2791 method_8497(int chunkX, int chunkZ) { return new class_2791(chunkX, chunkZ); }

    public class_12204 method_75728() { return field; }

    // The general lookups: the stand-in has no chunk source behind them.
    public class_2791 method_8392(int chunkX, int chunkZ) { return null; }

    public class_12204 method_75598() { return null; }
}
