// Stand-in for Minecraft's fluid tags, by id.
package net.minecraft;

public final class class_3486 {
    public static final String field_15517 = "water";
}
