// Stand-in for the a_good_place mod's hidden blocks; with no renderer, RENDER_MARKED notes marked ones.
package nl.enjarai.a_good_place.particles;

import java.util.*;

import net.minecraft.class_2338;

public class BlocksParticlesManager {
    private static final Set<class_2338> HIDDEN_BLOCKS = new HashSet<>();
    public static final List<class_2338> RENDER_MARKED = new ArrayList<>();

    static void hideBlock(class_2338 pos) { HIDDEN_BLOCKS.add(pos); }

    private static void markBlockForRender(class_2338 pos) { RENDER_MARKED.add(pos); }

    public static void unHideBlock(class_2338 pos) {
        if (HIDDEN_BLOCKS.remove(pos)) {
            markBlockForRender(pos);
        }
    }
}
