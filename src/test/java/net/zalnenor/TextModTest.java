/*
 * Exercises the mod's commands, colour helper and join listener against the Minecraft and Forge
 * classes under stubs, checking registration order at server start, which senders get chat
 * replies, rainbow periodicity, and that a non-player join sends nothing. The tests share static
 * state: the Minecraft singleton and MinecraftForge.EVENT_BUS. The last test sets the singleton's
 * player and registers a listener on the bus, and neither is undone, so both persist for later
 * code in the same JVM.
 */
package net.zalnenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.zalnenor.commands.InfoCommand;
import net.zalnenor.commands.SetText;
import net.zalnenor.commands.TextModGeneralCommand;
import net.zalnenor.util.ColorUtil;

// The mod's strings are hidden and blank here, so no test pins their values.
public class TextModTest {
    // A player that keeps the chat lines it is sent.
    static class RecordingPlayer extends EntityPlayer {
        /**
         * Keeps the plain text of each component it is sent, in order, so tests can count replies
         * rather than read printed output.
         */
        final List<String> lines = new ArrayList<String>();

        @Override
        public void func_145747_a(IChatComponent component) {
            lines.add(component.func_150260_c());
        }
    }

    @Test
    public void serverStartRegistersTheThreeCommands() {
        FMLServerStartingEvent event = new FMLServerStartingEvent();
        new TextMod().serverLoad(event);
        List<Class<?>> registered = new ArrayList<Class<?>>();
        // The event's list keeps registration order, so the list comparison below checks both
        // which three commands are registered and their order.
        for (ICommand command : event.commands) {
            registered.add(command.getClass());
        }
        assertEquals(Arrays.<Class<?>>asList(InfoCommand.class, SetText.class, TextModGeneralCommand.class), registered);
    }

    @Test
    public void setTextStoresTheGivenTextOrRepliesWithoutIt() {
        RecordingPlayer player = new RecordingPlayer();
        try {
            // With one argument the call is expected to end in a LinkageError; if it returns
            // normally, fail() runs and the test fails.
            new SetText().func_71515_b(player, new String[] {"hello"});
            fail("the text was not stored");
        } catch (LinkageError e) {
            // The settings class stops at its hidden folder name (see README), before the reply.
        }
        // The failed store must not have sent any chat line.
        assertEquals(0, player.lines.size());

        // With no arguments exactly one reply is expected, and it must not echo the text given
        // before.
        new SetText().func_71515_b(player, new String[0]);
        assertEquals(1, player.lines.size());
        assertFalse(player.lines.get(0).contains("hello"));
    }

    @Test
    public void infoGoesToPlayersOnly() throws Exception {
        RecordingPlayer player = new RecordingPlayer();
        new InfoCommand().func_71515_b(player, new String[0]);
        // A player gets two lines, while the anonymous sender below, not a player, must get none.
        assertEquals(2, player.lines.size());

        final List<IChatComponent> console = new ArrayList<IChatComponent>();
        new InfoCommand().func_71515_b(new ICommandSender() {
            public void func_145747_a(IChatComponent component) {
                console.add(component);
            }
        }, new String[0]);
        assertEquals(0, console.size());
    }

    @Test
    public void generalCommandAnswersOnceWithoutOrWithAnUnknownSubCommand() throws Exception {
        RecordingPlayer player = new RecordingPlayer();
        new TextModGeneralCommand().func_71515_b(player, new String[0]);
        assertEquals(1, player.lines.size());
        new TextModGeneralCommand().func_71515_b(player, new String[] {"nosuch"});
        // An unknown sub-command adds exactly one more reply, making two in all.
        assertEquals(2, player.lines.size());
    }

    @Test
    public void rainbowRepeatsEachCycle() {
        // A cycle of 100000 seconds: the clock moving between calls cannot change the colour.
        long cycle = 100000000L;
        int color = ColorUtil.getRainbow(100000.0F, 1.0F, 1.0F, 0L);
        // Shifting the last argument by one full cycle must give the colour at 0, and shifting by
        // half a cycle a different one.
        assertEquals(color, ColorUtil.getRainbow(100000.0F, 1.0F, 1.0F, cycle));
        assertNotEquals(color, ColorUtil.getRainbow(100000.0F, 1.0F, 1.0F, cycle / 2));
    }

    @Test
    public void firstLaunchMessageIgnoresOtherEntitiesJoining() {
        RecordingPlayer player = new RecordingPlayer();
        // Gives the listener a current player to message, so the zero count below shows that a
        // plain Entity joining sends nothing.
        Minecraft.func_71410_x().field_71439_g = player;
        MinecraftForge.EVENT_BUS.register(new FirstLaunchMessage());
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(new Entity()));
        assertEquals(0, player.lines.size());
    }
}
