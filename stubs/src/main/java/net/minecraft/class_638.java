// Stand-in for Minecraft's client level: each animate tick adds one particle at its position.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(null, null, null, null, true, false, 0L, 0);
    }

    public void animateTick(int x, int y, int z) {
        class_310.method_1551().particleEngine.add(new class_3999("ambient"), new class_691(this, x, y, z));
    }
}
