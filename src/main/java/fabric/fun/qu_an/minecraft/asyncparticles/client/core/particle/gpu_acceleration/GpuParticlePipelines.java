/*
 * Defines the particle vertex layout with four elements in this order: position, UV0, color, then
 * UV2.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.core.particle.gpu_acceleration;

import static com.mojang.blaze3d.vertex.VertexFormatElement.*;

import com.mojang.blaze3d.vertex.VertexFormat;

public final class GpuParticlePipelines {
    public static final VertexFormat IDENTITY_PARTICLE = new VertexFormat(POSITION, UV0, COLOR, UV2);
}
