// Stand-in for the a_good_place mod's placing animation: the placed block stays hidden while it plays.
package nl.enjarai.a_good_place.particles;

import net.minecraft.class_2338;
import net.minecraft.class_638;
import net.minecraft.class_703;

public class PlacingBlockParticle extends class_703 {
    protected final class_2338 pos;

    public PlacingBlockParticle(class_638 level, class_2338 pos) {
        super(level, pos.x(), pos.y(), pos.z());
        this.pos = pos;
        BlocksParticlesManager.hideBlock(pos);
    }
}
