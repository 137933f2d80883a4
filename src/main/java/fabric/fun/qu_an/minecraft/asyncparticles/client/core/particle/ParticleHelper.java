package fabric.fun.qu_an.minecraft.asyncparticles.client.core.particle;

import fabric.fun.qu_an.minecraft.asyncparticles.client.mixin.compat.a_good_place.AccessorBlocksParticlesManager;

import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2338;

public final class ParticleHelper {
    /** The clear drops placing-block particles without removing them, so their blocks are shown here. */
    public static void onClearParticles() {
        // Only runs when a_good_place is loaded; otherwise the hidden set is left alone.
        if (FabricLoader.getInstance().isModLoaded("a_good_place")) {
            Set<class_2338> hidden = AccessorBlocksParticlesManager.accessor_getHiddenBlocks();
            hidden.forEach(AccessorBlocksParticlesManager::invoker_markBlockForRender);
            // Emptied after marking, so a later clear does not mark the same blocks again.
            hidden.clear();
        }
    }
}
