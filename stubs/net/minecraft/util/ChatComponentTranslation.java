// Stand-in of Minecraft 1.8.9 for building and running the mod off the game; the real game provides this class.
package net.minecraft.util;

// No language files off the game: the key stands for its text.
public class ChatComponentTranslation implements IChatComponent {
    private final String key;

    public ChatComponentTranslation(String key, Object... args) {
        this.key = key;
    }

    public String func_150260_c() {
        return key;
    }
}
