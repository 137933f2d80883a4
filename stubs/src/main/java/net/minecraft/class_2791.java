// Stand-in for Minecraft's chunk, equal by position.
package net.minecraft;

public record class_2791(int x, int z) {
}
