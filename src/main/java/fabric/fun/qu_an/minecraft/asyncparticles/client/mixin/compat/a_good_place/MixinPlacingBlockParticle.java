/*
 * Overrides method_3085 on the placing-block particle so that, when method_3086 returns true,
 * BlocksParticlesManager un-hides the block at pos before the inherited method_3085 runs.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.mixin.compat.a_good_place;

import net.minecraft.class_2338;
import net.minecraft.class_638;
import net.minecraft.class_703;

import nl.enjarai.a_good_place.particles.BlocksParticlesManager;
import nl.enjarai.a_good_place.particles.PlacingBlockParticle;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(PlacingBlockParticle.class)
public abstract class MixinPlacingBlockParticle extends class_703 {
    @Shadow @Final protected class_2338 pos;

    /**
     * Only satisfies the class_703 constructor so the abstract mixin compiles; Mixin does not copy
     * it into the target.
     */
    protected MixinPlacingBlockParticle(class_638 level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Override
    public void method_3085() {
        if (this.method_3086()) {
            BlocksParticlesManager.unHideBlock(this.pos);
        }
        super.method_3085();
    }
}
