// Stand-in of Forge for Minecraft 1.8.9 for building and running the mod off the game; the real Forge provides this class.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
