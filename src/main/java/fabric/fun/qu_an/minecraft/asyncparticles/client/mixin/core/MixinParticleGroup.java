/*
 * Gives a particle group a hook that empties its queue of particles.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.mixin.core;

import fabric.fun.qu_an.minecraft.asyncparticles.client.addon.ParticleGroupAddition;

import java.util.Queue;

import net.minecraft.class_11938;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_11938.class)
public class MixinParticleGroup<P extends class_703> implements ParticleGroupAddition<P> {
    @Shadow
    @Final
    public Queue<P> particles;

    @Override
    public void asyncparticles$onClearParticles() {
        // Empties the group's own queue in place. The field is final, so anyone holding the queue
        // sees it empty.
        particles.clear();
    }
}
