// Stand-in for VulkanMod's view of a vertex format: the byte offset of each element.
package net.vulkanmod.interfaces;

public interface VertexFormatMixed {
    int getOffset(int index);
}
