// Stand-in for one of Minecraft's particles that give their own light: full bright.
package net.minecraft;

public class class_691 extends class_703 {
    public class_691(class_638 level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Override
    protected int method_3068(float partialTick) { return 0xF000F0; }
}
