// Stand-in of Forge for Minecraft 1.8.9 for building and running the mod off the game; the real Forge provides this class.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    // Posted when the game draws the text layer of its overlay.
    public static class Text extends RenderGameOverlayEvent {
    }
}
