// Stand-in of Minecraft 1.8.9 for building and running the mod off the game; the real game provides this class.
package net.minecraft.command;

import java.util.HashMap;
import java.util.Map;

// Keeps commands under their name and each of their aliases.
public class CommandHandler {
    private final Map<String, ICommand> commandMap = new HashMap<String, ICommand>();

    public ICommand func_71560_a(ICommand command) {
        commandMap.put(command.func_71517_b(), command);
        for (String alias : command.func_71514_a()) {
            commandMap.put(alias, command);
        }
        return command;
    }

    public Map<String, ICommand> func_71555_a() {
        return commandMap;
    }
}
