// Stand-in of Minecraft 1.8.9 for building and running the mod off the game; the real game provides this class.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;

public class Minecraft {
    private static final Minecraft theMinecraft = new Minecraft();

    public FontRenderer field_71466_p = new FontRenderer();
    public WorldClient field_71441_e;
    public EntityPlayer field_71439_g;

    public static Minecraft func_71410_x() {
        return theMinecraft;
    }
}
