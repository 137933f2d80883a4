// Stand-in for Minecraft's particle engine: a group of particles per render type.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_702 {
    public final Map<class_3999, class_11938<?>> field_3830 = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public void add(class_3999 type, class_703 particle) {
        ((class_11938<class_703>) field_3830.computeIfAbsent(type, key -> new class_11938<>())).particles.add(particle);
    }

    public void clearParticles() { field_3830.clear(); }
}
