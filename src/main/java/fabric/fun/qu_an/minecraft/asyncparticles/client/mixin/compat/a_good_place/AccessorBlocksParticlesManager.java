/*
 * Mixin accessor and invoker that let mod code read the static HIDDEN_BLOCKS set and call the
 * static markBlockForRender of BlocksParticlesManager; Mixin replaces the throwing bodies, and
 * remap = false keeps the names as written.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.mixin.compat.a_good_place;

import java.util.Set;

import net.minecraft.class_2338;

import nl.enjarai.a_good_place.particles.BlocksParticlesManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(BlocksParticlesManager.class)
public interface AccessorBlocksParticlesManager {
    @Accessor(value = "HIDDEN_BLOCKS", remap = false)
    static Set<class_2338> accessor_getHiddenBlocks() {
        throw new AssertionError();
    }

    @Invoker(value = "markBlockForRender", remap = false)
    static void invoker_markBlockForRender(class_2338 pos) {
        throw new AssertionError();
    }
}
