// Stand-in of Minecraft 1.8.9 for building and running the mod off the game; the real game provides this class.
package net.minecraft.client.renderer;

// Nothing is drawn off the game, so the matrix calls do nothing.
public class GlStateManager {
    public static void func_179094_E() {
    }

    public static void func_179109_b(float x, float y, float z) {
    }

    public static void func_179152_a(float x, float y, float z) {
    }

    public static void func_179121_F() {
    }
}
