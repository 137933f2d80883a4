// Stand-in for Minecraft's particle group: the particles of one render type.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_11938<P extends class_703> {
    public final Queue<P> particles = new ConcurrentLinkedQueue<>();
}
