/*
 * Applies to the six listed particle classes, reporting their light as static and making refresh
 * store, through asyncparticles$setLight, the value of asyncparticles$invoke_getLightColor for
 * argument 0. @Pseudo lets Mixin proceed when a target class cannot be found.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.mixin.conditional;

import fabric.fun.qu_an.minecraft.asyncparticles.client.addon.LightCachedParticleAddon;

import net.minecraft.class_10335;
import net.minecraft.class_10748;
import net.minecraft.class_645;
import net.minecraft.class_691;
import net.minecraft.class_708;
import net.minecraft.class_8977;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

@Pseudo
@Mixin({
        class_691.class,
        class_645.class,
        class_10748.class,
        class_708.class,
        class_8977.class,
        class_10335.class,
})
public abstract class MixinParticles_LightCacheNoRefresh implements LightCachedParticleAddon {
    @Override
    public boolean asyncparticles$isStaticLight() {
        return true;
    }

    @Override
    public void asyncparticles$refresh() {
        asyncparticles$setLight(asyncparticles$invoke_getLightColor(0));
    }
}
