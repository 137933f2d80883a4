/*
 * Adds a cached light value to every particle. Refresh asks the particle for its light color at
 * partial tick 0 and stores it, and getLight returns the stored value. The base answer for static
 * light is false.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.mixin.core;

import fabric.fun.qu_an.minecraft.asyncparticles.client.addon.LightCachedParticleAddon;

import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_703.class)
public abstract class MixinParticle implements LightCachedParticleAddon {
    /**
     * Holds 0 until refresh or setLight stores a value.
     */
    @Unique
    private int asyncparticles$light;

    @Shadow
    protected abstract int method_3068(float partialTick);

    @Override
    public boolean asyncparticles$isStaticLight() {
        return false;
    }

    @Override
    public void asyncparticles$refresh() {
        asyncparticles$setLight(asyncparticles$invoke_getLightColor(0));
    }

    @Override
    public int asyncparticles$getLight() {
        return asyncparticles$light;
    }

    @Override
    public void asyncparticles$setLight(int light) {
        asyncparticles$light = light;
    }

    @Override
    public int asyncparticles$invoke_getLightColor(float partialTick) {
        // Calls the particle's own light method, so a subclass override decides the value.
        return method_3068(partialTick);
    }
}
