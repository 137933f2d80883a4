// Stand-in for Minecraft's fluid state: its fluid's tag, by id (none when empty).
package net.minecraft;

public record class_3610(String tag) {
    public static final class_3610 EMPTY = new class_3610(null);

    public boolean method_15767(String tag) { return tag.equals(this.tag); }
}
