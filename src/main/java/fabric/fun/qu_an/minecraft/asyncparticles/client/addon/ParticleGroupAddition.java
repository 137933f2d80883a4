/*
 * Lets a particle group be emptied through one added method.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.addon;

public interface ParticleGroupAddition<P> {
    void asyncparticles$onClearParticles();
}
