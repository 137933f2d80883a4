/*
 * Extends class_638 so its animateTick can be queued instead of run inline. When the config
 * enables async animate tick and AsyncTickBehavior reports its tail tick, the original body is
 * handed over as a task with Diagnostic::errorAsyncAnimateTick as its error callback; otherwise it
 * runs at once. A HEAD hook on the same method records in AnimateTickBehavior whether underwater
 * particle types apply. Two public methods forward to inherited ones.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.mixin.core.animate_tick;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import fabric.fun.qu_an.minecraft.asyncparticles.client.config.ConfigHelper;
import fabric.fun.qu_an.minecraft.asyncparticles.client.core.AnimateTickBehavior;
import fabric.fun.qu_an.minecraft.asyncparticles.client.core.Diagnostic;
import fabric.fun.qu_an.minecraft.asyncparticles.client.core.particle.tick.AsyncTickBehavior;

import net.minecraft.class_12204;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2791;
import net.minecraft.class_2874;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_5269;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_638;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_638.class, priority = 1100)
public abstract class MixinClientLevel extends class_1937 {
    protected MixinClientLevel(class_5269 levelData, class_5321<class_1937> dimension, class_5455 registryAccess, class_6880<class_2874> dimensionTypeRegistration, boolean isClientSide, boolean isDebug, long biomeZoomSeed, int maxChainedNeighborUpdates) {
        super(levelData, dimension, registryAccess, dimensionTypeRegistration, isClientSide, isDebug, biomeZoomSeed, maxChainedNeighborUpdates);
    }

    @WrapMethod(method = "animateTick")
    public void animateTick(int xt, int yt, int zt, Operation<Void> original) {
        if (ConfigHelper.isAsyncAnimateTick() && AsyncTickBehavior.getInstance().isTailTick()) {
            // The lambda captures the three coordinates, so the queued call uses the position of
            // this call.
            AsyncTickBehavior.getInstance().addTaskEnsureLevelRunning(
                    () -> original.call(xt, yt, zt),
                    Diagnostic::errorAsyncAnimateTick
            );
        }
        else {
            original.call(xt, yt, zt);
        }
    }

    @Inject(method = "animateTick", at = @At("HEAD"))
    public void onAnimateTickHead(CallbackInfo ci) {
        class_1297 cameraEntity = class_310.method_1551().method_1560();
        // Without a camera entity the flag keeps whatever value it last had.
        if (cameraEntity == null) {
            return;
        }
        // True whenever culling is off in the config; otherwise the result of method_15767 with
        // class_3486.field_15517 on the value read at the camera entity's position.
        AnimateTickBehavior.CULL_UNDERWATER_PARTICLE_TYPE.set(
                !ConfigHelper.isCullUnderwaterParticleType() ||
                        cameraEntity.method_73183().method_8316(cameraEntity.method_24515()).method_15767(class_3486.field_15517)
        );
    }

    // Public overrides of inherited methods
    public class_12204 method_75598() {
        // Goes to the inherited method_75728, not to any class_638 override of it.
        return super.method_75728();
    }

    /**
     * Goes to the inherited method_8497 with the same chunk coordinates, not to any class_638
     * override of it.
     */
    public class_2791 method_8392(int chunkX, int chunkZ) {
        return super.method_8497(chunkX, chunkZ);
    }
}
