/*
 * Exposes a particle's cached light value, a way to refresh it, whether its light is static, and
 * its light-color call.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.addon;

public interface LightCachedParticleAddon {
    boolean asyncparticles$isStaticLight();

    void asyncparticles$refresh();

    int asyncparticles$getLight();

    void asyncparticles$setLight(int light);

    int asyncparticles$invoke_getLightColor(float partialTick);
}
