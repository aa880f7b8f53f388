// Stand-in of the Minecraft 1.8.9 game with Forge, for running the mod off the game. It plays the host's part only:
// it loads the mod as the loader does, joins the local player to a world, runs client ticks and the overlay render,
// and runs the commands typed on standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.command.CommandException;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommand;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Main {
    private static final int TICKS = 60;

    // Takes the mod class's name; an exception from the mod ends the run with its stack trace.
    public static void main(String[] args) throws Exception {
        Object mod = Class.forName(args[0]).newInstance();
        FMLServerStartingEvent serverStarting = new FMLServerStartingEvent();
        for (Object event : new Object[] {new FMLInitializationEvent(), serverStarting}) {
            for (Method method : mod.getClass().getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(mod, event);
                }
            }
        }
        CommandHandler server = new CommandHandler();
        for (ICommand command : serverStarting.commands) {
            server.func_71560_a(command);
        }

        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = new WorldClient();
        mc.field_71439_g = new EntityPlayer();
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(mc.field_71439_g));
        tickAndRender();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.startsWith("/")) {
                String[] words = line.substring(1).trim().split(" +");
                ICommand command = ClientCommandHandler.instance.func_71555_a().get(words[0]);
                if (command == null) {
                    command = server.func_71555_a().get(words[0]);
                }
                if (command == null) {
                    System.out.println("Unknown command: " + words[0]);
                } else {
                    try {
                        command.func_71515_b(mc.field_71439_g, Arrays.copyOfRange(words, 1, words.length));
                    } catch (CommandException e) {
                        e.printStackTrace();
                    }
                }
            }
            tickAndRender();
        }
    }

    private static void tickAndRender() {
        for (int i = 0; i < TICKS; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Text());
    }
}
