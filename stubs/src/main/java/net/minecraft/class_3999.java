// Stand-in for Minecraft's particle render type.
package net.minecraft;

public record class_3999(String name) {
}
