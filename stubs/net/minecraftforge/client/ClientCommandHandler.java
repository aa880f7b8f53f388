// Stand-in of Forge for Minecraft 1.8.9 for building and running the mod off the game; the real Forge provides this class.
package net.minecraftforge.client;

import net.minecraft.command.CommandHandler;

public class ClientCommandHandler extends CommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();
}
