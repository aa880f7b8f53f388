// Stand-in of Minecraft 1.8.9 for building and running the mod off the game; the real game provides this class.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.util.IChatComponent;

public class EntityPlayer extends Entity implements ICommandSender {
    // Prints each chat line in place of showing it in the chat window.
    public void func_145747_a(IChatComponent component) {
        System.out.println("[chat] " + component.func_150260_c());
    }
}
