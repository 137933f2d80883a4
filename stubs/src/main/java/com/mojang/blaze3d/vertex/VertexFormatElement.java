// Stand-in for Minecraft's vertex format element: a type and how many of it.
package com.mojang.blaze3d.vertex;

/**
 * Minecraft's element also carries an id, an index and a usage. This stub keeps only type and
 * count, so two elements with the same type and count are equal here.
 */
public record VertexFormatElement(Type type, int count) {
    public static final VertexFormatElement POSITION = new VertexFormatElement(Type.FLOAT, 3);
    public static final VertexFormatElement UV0 = new VertexFormatElement(Type.FLOAT, 2);
    public static final VertexFormatElement COLOR = new VertexFormatElement(Type.UBYTE, 4);
    public static final VertexFormatElement UV2 = new VertexFormatElement(Type.SHORT, 2);

    public int byteSize() { return type.size * count; }

    public enum Type {
        FLOAT(4), UBYTE(1), BYTE(1), USHORT(2), SHORT(2), UINT(4), INT(4);

        private final int size;

        Type(int size) { this.size = size; }
    }
}
