// Stand-in for VulkanMod's graphics pipeline: attributes at binding 0, the recorded offsets, no format.
package net.vulkanmod.vulkan.shader;

import com.mojang.blaze3d.vertex.VertexFormat;

import org.lwjgl.vulkan.VkVertexInputAttributeDescription;

public class GraphicsPipeline {
    public static VkVertexInputAttributeDescription.Buffer getAttributeDescriptions(VertexFormat vertexFormat) {
        var descriptions = VkVertexInputAttributeDescription.calloc(vertexFormat.getElements().size());
        for (int i = 0; i < descriptions.capacity(); i++) {
            descriptions.get(i).binding(0).location(i).offset(vertexFormat.getOffset(i));
        }
        return descriptions;
    }
}
