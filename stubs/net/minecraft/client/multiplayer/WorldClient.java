// Stand-in of Minecraft 1.8.9 for building and running the mod off the game; the real game provides this class.
package net.minecraft.client.multiplayer;

public class WorldClient {
}
