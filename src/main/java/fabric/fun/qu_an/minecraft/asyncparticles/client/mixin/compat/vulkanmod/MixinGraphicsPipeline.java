/*
 * Takes over Vulkan vertex-attribute setup for one vertex format,
 * GpuParticlePipelines.IDENTITY_PARTICLE, by cancelling getAttributeDescriptions at its start and
 * returning a description buffer built here. Each element of the format becomes one attribute on
 * binding 0 at a location equal to its index, with a Vulkan format picked from the element's type
 * and component count. Byte offsets are finally taken from the format itself through
 * VertexFormatMixed, and the buffer is rewound before it is returned. Any other format lets the
 * original method run unchanged.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.mixin.compat.vulkanmod;

import static org.lwjgl.vulkan.VK10.VK_FORMAT_R16G16B16A16_SINT;
import static org.lwjgl.vulkan.VK10.VK_FORMAT_R16G16B16A16_UINT;
import static org.lwjgl.vulkan.VK10.VK_FORMAT_R16G16_SINT;
import static org.lwjgl.vulkan.VK10.VK_FORMAT_R16G16_UINT;
import static org.lwjgl.vulkan.VK10.VK_FORMAT_R16_SINT;
import static org.lwjgl.vulkan.VK10.VK_FORMAT_R32G32B32A32_SFLOAT;
import static org.lwjgl.vulkan.VK10.VK_FORMAT_R32G32B32_SFLOAT;
import static org.lwjgl.vulkan.VK10.VK_FORMAT_R32G32_SFLOAT;
import static org.lwjgl.vulkan.VK10.VK_FORMAT_R32G32_SINT;
import static org.lwjgl.vulkan.VK10.VK_FORMAT_R32_SFLOAT;
import static org.lwjgl.vulkan.VK10.VK_FORMAT_R32_SINT;
import static org.lwjgl.vulkan.VK10.VK_FORMAT_R32_UINT;
import static org.lwjgl.vulkan.VK10.VK_FORMAT_R8G8B8A8_SINT;
import static org.lwjgl.vulkan.VK10.VK_FORMAT_R8G8B8A8_UINT;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexFormatElement;

import fabric.fun.qu_an.minecraft.asyncparticles.client.core.particle.gpu_acceleration.GpuParticlePipelines;

import java.util.List;

import net.vulkanmod.interfaces.VertexFormatMixed;
import net.vulkanmod.vulkan.shader.GraphicsPipeline;

import org.lwjgl.vulkan.VkVertexInputAttributeDescription;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GraphicsPipeline.class)
public class MixinGraphicsPipeline {
    @Inject(
            method = "getAttributeDescriptions",
            remap = false,
            at = @At("HEAD"),
            cancellable = true
    )
    private static void getAttributeDescriptions(VertexFormat vertexFormat, CallbackInfoReturnable<VkVertexInputAttributeDescription.Buffer> cir) {
        // Compared by identity, so only that exact instance is handled; an equal but distinct
        // format object still goes to the original code.
        if (vertexFormat != GpuParticlePipelines.IDENTITY_PARTICLE) {
            return;
        }
        List<VertexFormatElement> elements = vertexFormat.getElements();
        int size = elements.size();
        // calloc gives zeroed native memory with one entry per element, so any field not set below
        // stays 0; nothing here frees it, and the returned buffer carries the allocation.
        VkVertexInputAttributeDescription.Buffer attributeDescriptions = VkVertexInputAttributeDescription.calloc(size);
        // Running byte offset, advanced by each element's size: for example a FLOAT element of
        // count 3 followed by a UBYTE element of count 4 gives offsets 0 and 12 and leaves it at
        // 16.
        int offset = 0;
        for (int i = 0; i < size; ++i) {
            var description = attributeDescriptions.get(i);
            // All attributes read from the single vertex buffer bound at 0, and shader input
            // location i matches the i-th element of the format.
            description.binding(0);
            description.location(i);
            VertexFormatElement formatElement = elements.get(i);
            VertexFormatElement.Type type = formatElement.type();
            int count = formatElement.count();
            // Picks the Vulkan format from component type and count; a count with no case throws
            // IllegalStateException naming it, which propagates out of getAttributeDescriptions.
            switch (type) {
                case FLOAT -> {
                    switch (count) {
                        case 1 -> {
                            // Float components map to the 32-bit signed float formats with the
                            // same number of channels, one float (4 bytes) per component.
                            description.format(VK_FORMAT_R32_SFLOAT);
                            description.offset(offset);
                            offset += Float.BYTES;
                        }
                        case 2 -> {
                            description.format(VK_FORMAT_R32G32_SFLOAT);
                            description.offset(offset);
                            offset += 2 * Float.BYTES;
                        }
                        case 3 -> {
                            description.format(VK_FORMAT_R32G32B32_SFLOAT);
                            description.offset(offset);
                            offset += 3 * Float.BYTES;
                        }
                        case 4 -> {
                            description.format(VK_FORMAT_R32G32B32A32_SFLOAT);
                            description.offset(offset);
                            offset += 4 * Float.BYTES;
                        }
                        default -> throw new IllegalStateException("Unexpected value: " + count);
                    }
                }
                case UBYTE -> {
                    switch (count) {
                        case 4 -> {
                            // Four unsigned bytes map to an unsigned integer format, so the shader
                            // reads whole integers from 0 to 255, not normalized values.
                            description.format(VK_FORMAT_R8G8B8A8_UINT);
                            description.offset(offset);
                            offset += 4 * Byte.BYTES;
                        }
                        default -> throw new IllegalStateException("Unexpected value: " + count);
                    }
                }
                case SHORT -> {
                    switch (count) {
                        case 1 -> {
                            description.format(VK_FORMAT_R16_SINT);
                            description.offset(offset);
                            offset += Short.BYTES;
                        }
                        case 2 -> {
                            description.format(VK_FORMAT_R16G16_SINT);
                            description.offset(offset);
                            offset += 4 * Short.BYTES;
                        }
                        case 4 -> {
                            description.format(VK_FORMAT_R16G16B16A16_SINT);
                            description.offset(offset);
                            offset += 2 * Short.BYTES;
                        }
                        default -> throw new IllegalStateException("Unexpected value: " + count);
                    }
                }
                case USHORT -> {
                    switch (count) {
                        case 2 -> {
                            description.format(VK_FORMAT_R16G16_UINT);
                            description.offset(offset);
                            offset += 2 * Short.BYTES;
                        }
                        case 4 -> {
                            description.format(VK_FORMAT_R16G16B16A16_UINT);
                            description.offset(offset);
                            offset += 4 * Short.BYTES;
                        }
                        default -> throw new IllegalStateException("Unexpected value: " + count);
                    }
                }
                case BYTE -> {
                    switch (count) {
                        case 3 -> {
                            // Three signed bytes use the same four-channel format as four bytes
                            // and also advance by four bytes.
                            description.format(VK_FORMAT_R8G8B8A8_SINT);
                            description.offset(offset);
                            offset += 4 * Byte.BYTES;
                        }
                        case 4 -> {
                            description.format(VK_FORMAT_R8G8B8A8_SINT);
                            description.offset(offset);
                            offset += 4 * Byte.BYTES;
                        }
                        default -> throw new IllegalStateException("Unexpected value: " + count);
                    }
                }
                case UINT -> {
                    switch (count) {
                        case 1 -> {
                            // Only single-component unsigned ints are accepted, one 4-byte value
                            // per attribute.
                            description.format(VK_FORMAT_R32_UINT);
                            description.offset(offset);
                            offset += Integer.BYTES;
                        }
                        default -> throw new IllegalStateException("Unexpected value: " + count);
                    }
                }
                case INT -> {
                    switch (count) {
                        case 1 -> {
                            description.format(VK_FORMAT_R32_SINT);
                            description.offset(offset);
                            offset += Integer.BYTES;
                        }
                        case 2 -> {
                            description.format(VK_FORMAT_R32G32_SINT);
                            description.offset(offset);
                            offset += 2 * Integer.BYTES;
                        }
                        default -> throw new IllegalStateException("Unexpected value: " + count);
                    }
                }
            }
            // Overwrites the offset set in the switch with the one the format reports for element
            // i, so that value is what the returned description carries; the switch decides only
            // the Vulkan format.
            description.offset(((VertexFormatMixed) vertexFormat).getOffset(i));
        }
        // rewind sets the buffer position back to 0 so readers start at the first description;
        // setting the return value also cancels the original method body.
        cir.setReturnValue(attributeDescriptions.rewind());
    }
}
