/*
 * Hooks the start of clearParticles on class_702 so every particle group in field_3830 is told of
 * the clear first, then ParticleHelper, all before the engine's own clearing code runs.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.mixin.core;

import fabric.fun.qu_an.minecraft.asyncparticles.client.addon.ParticleGroupAddition;
import fabric.fun.qu_an.minecraft.asyncparticles.client.core.particle.ParticleHelper;

import java.util.Map;

import net.minecraft.class_11938;
import net.minecraft.class_3999;
import net.minecraft.class_702;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_702.class)
public class MixinParticleEngine {
    @Shadow
    @Final
    public Map<class_3999, class_11938<?>> field_3830;

    @Inject(method = "clearParticles", at = @At("HEAD"))
    public void clearParticles(CallbackInfo ci) {
        // The cast needs each group object to implement ParticleGroupAddition; one that does not
        // throws ClassCastException.
        field_3830.values().forEach(g -> ((ParticleGroupAddition<?>) g).asyncparticles$onClearParticles());
        ParticleHelper.onClearParticles();
    }
}
