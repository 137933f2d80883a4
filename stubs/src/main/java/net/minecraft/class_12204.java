// Stand-in for a Minecraft class the mod only names.
package net.minecraft;

public class class_12204 {
}
