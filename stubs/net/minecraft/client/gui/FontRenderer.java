// Stand-in of Minecraft 1.8.9 for building and running the mod off the game; the real game provides this class.
package net.minecraft.client.gui;

public class FontRenderer {
    // Prints what it would draw with a shadow, in place of drawing it.
    public void func_175063_a(String text, float x, float y, int color) {
        System.out.println(String.format("[hud] \"%s\" at %s,%s #%06X", text, x, y, color & 0xFFFFFF));
    }
}
