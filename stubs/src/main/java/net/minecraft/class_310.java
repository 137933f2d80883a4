// Stand-in for Minecraft's client: its current level, camera entity and particle engine.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public volatile class_638 field_1687;
    public volatile class_1297 cameraEntity;
    public final class_702 particleEngine = new class_702();

    public static class_310 method_1551() { return INSTANCE; }

    public class_1297 method_1560() { return cameraEntity; }
}
