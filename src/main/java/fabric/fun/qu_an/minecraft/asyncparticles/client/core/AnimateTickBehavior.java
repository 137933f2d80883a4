/*
 * Holds one shared atomic flag, initially true, for culling underwater particle types.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AnimateTickBehavior {
    public static final AtomicBoolean CULL_UNDERWATER_PARTICLE_TYPE = new AtomicBoolean(true);
}
