/*
 * Counts client ticks and, each time the count reaches intConstants[1], reloads settings through
 * ConfigHandler. The reload rereads the main config, takes Color and ColorMode from two files in
 * homeDir and then runs CheckColorMode. On the first reload only, it registers a
 * TextRendererEventHandler and a FirstLaunchMessage on the Forge event bus. The counter, the
 * string table and the registered flag are static, so every instance of this class shares them.
 * The static block fills the index table before the string table, since the string code indexes
 * and sizes with it.
 */
package net.zalnenor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.zalnenor.util.ConfigHandler;

public class OnTickRenderer
{
    private static int count;
    private static String[] strings;
    private static int[] intConstants;
    private static boolean registered;

    static {
        initIntConstants();
        initStrings();
        // The counter starts at intConstants[2], the same value it is reset to after each reload.
        OnTickRenderer.count = OnTickRenderer.intConstants[2];
    }

    @SubscribeEvent
    public void onClientTick(final TickEvent.ClientTickEvent clientTickEvent) {
        // ClientTickEvent fires in both START and END phases, so filtering on START counts each
        // tick once.
        if (clientTickEvent.phase == TickEvent.Phase.START) {
            ++OnTickRenderer.count;
            // With the counter starting at 0 and an interval of 60, the first reload happens on
            // the 60th tick, and every 60 ticks after that because of the reset below.
            if (OnTickRenderer.count == OnTickRenderer.intConstants[1]) {
                ConfigHandler.ReadFile();
                // Color comes from string entry 0 and ColorMode from entry 1, both read after
                // ConfigHandler.ReadFile.
                ConfigHandler.Color = ConfigHandler.ReadFileUni(ConfigHandler.homeDir + File.separator + OnTickRenderer.strings[OnTickRenderer.intConstants[2]]);
                ConfigHandler.ColorMode = ConfigHandler.ReadFileUni(ConfigHandler.homeDir + File.separator + OnTickRenderer.strings[OnTickRenderer.intConstants[0]]);
                // Runs only after both fields are assigned, so it checks the values just read.
                ConfigHandler.CheckColorMode();
                // The static flag makes the two registrations happen once per class load. Without
                // it, every 60-tick reload would add more listeners to the bus.
                if (!OnTickRenderer.registered) {
                    OnTickRenderer.registered = true;
                    MinecraftForge.EVENT_BUS.register(new TextRendererEventHandler(Minecraft.func_71410_x()));
                    MinecraftForge.EVENT_BUS.register(new FirstLaunchMessage());
                }
                // Resetting here starts the next 60-tick interval.
                OnTickRenderer.count = OnTickRenderer.intConstants[2];
            }
        }
    }

    private static void initStrings() {
        // Two slots, filled at indices 0 and 1 by the lines below.
        OnTickRenderer.strings = new String[OnTickRenderer.intConstants[3]];
        OnTickRenderer.strings[OnTickRenderer.intConstants[2]] = xorDecode("", "");
        OnTickRenderer.strings[OnTickRenderer.intConstants[0]] = decryptDes("", "");
    }

    // Decrypts Base64 text with DES, using the first bytes of the key text's digest as key.
    private static String decryptDes(String p, String c) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("");
            // Truncates (or zero-pads) the digest to intConstants[4] bytes, the length DES
            // requires.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digest.digest(c.getBytes(StandardCharsets.UTF_8)), OnTickRenderer.intConstants[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(p.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    // Obfuscated integer constants: 1, the tick interval (60), 0, the string table size (2) and the DES key length (8).
    private static void initIntConstants() {
        (OnTickRenderer.intConstants = new int[5])[0] = " ".length();
        OnTickRenderer.intConstants[1] = 0xb1 ^ 0x8d;
        OnTickRenderer.intConstants[2] = (76 + 16 - -18 + 35 ^ 53 + 98 - 95 + 79) & (0xe3 ^ 0xbf ^ (0xd8 ^ 0x92) ^ -" ".length());
        OnTickRenderer.intConstants[3] = "  ".length();
        OnTickRenderer.intConstants[4] = 0x70 ^ 0x77 ^ (0x86 ^ 0x89);
    }

    // Base64-decodes the text and XORs each character with the repeating key.
    private static String xorDecode(String encoded, final String keyText) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = keyText.toCharArray();
        // The key index and the char index both start at intConstants[2] and advance together.
        int keyIndex = OnTickRenderer.intConstants[2];
        final char[] chars = decoded.toCharArray();
        final int length = chars.length;
        int i = OnTickRenderer.intConstants[2];
        while (isLessThan(i, length)) {
            // The key char cycles: a three-char key "xyz" on five chars gives x, y, z, x, y.
            sb.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ("   ".length() == "  ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
}
