// Stand-in for Minecraft's particle: alive until removed, dark unless it gives a light of its own.
package net.minecraft;

public abstract class class_703 {
    private volatile boolean removed;

    protected class_703(class_638 level, double x, double y, double z) {
    }

    public void method_3085() { removed = true; }

    public boolean method_3086() { return !removed; }

    protected int method_3068(float partialTick) { return 0; }
}
