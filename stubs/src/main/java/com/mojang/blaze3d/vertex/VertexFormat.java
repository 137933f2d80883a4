// Stand-in for Minecraft's vertex format: its elements, packed, with VulkanMod's VertexFormatMixed.
package com.mojang.blaze3d.vertex;

import java.util.List;

import net.vulkanmod.interfaces.VertexFormatMixed;

public class VertexFormat implements VertexFormatMixed {
    private final List<VertexFormatElement> elements;

    /**
     * Minecraft builds a format through a builder that names each element. This stub takes bare
     * elements in the given order and names none of them.
     */
    public VertexFormat(VertexFormatElement... elements) { this.elements = List.of(elements); }

    public List<VertexFormatElement> getElements() { return elements; }

    @Override
    public int getOffset(int index) {
        return elements.subList(0, index).stream().mapToInt(VertexFormatElement::byteSize).sum();
    }
}
