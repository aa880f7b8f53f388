/*
 * Forge entry point of a client-side mod for the version range given in @Mod. During
 * initialization it creates the config directory and files, loads settings and the color values
 * into ConfigHandler, prints status lines, registers OnTickRenderer and FirstLaunchMessage on the
 * Forge event bus, and registers one client command. When a server starts, it registers three
 * commands there. At class load it builds an 11-entry string table from three decoders, and
 * VERSION and MODID are copied from entries 9 and 10.
 */
package net.zalnenor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.zalnenor.commands.InfoCommand;
import net.zalnenor.commands.SetText;
import net.zalnenor.commands.TextModGeneralCommand;
import net.zalnenor.util.ConfigHandler;

/**
 * Annotation values must be compile-time constants, so these literals stand apart from the VERSION
 * and MODID fields computed at class load.
 */
@Mod(modid = "TEXTMOD", version = "TEXTMOD", name = "TextMod", canBeDeactivated = true, clientSideOnly = true, acceptedMinecraftVersions = "[1.8.9]")
public class TextMod
{
    public static final String VERSION;
    public static final String MODID;
    private static String[] strings;
    private static int[] intConstants;

    static {
        // initStrings indexes and sizes its table with intConstants, and VERSION and MODID read
        // that table, so these steps must stay in this order.
        initIntConstants();
        initStrings();
        VERSION = TextMod.strings[TextMod.intConstants[9]];
        MODID = TextMod.strings[TextMod.intConstants[10]];
    }

    // Decrypts Base64 text with a cipher keyed by the digest of the key text.
    private static String decryptText(String p, String c) {
        // Same shape as decryptDes except that the full digest is used as the key without
        // truncation. Any error prints a stack trace and yields null.
        try {
            final MessageDigest digest = MessageDigest.getInstance("");
            final SecretKeySpec key = new SecretKeySpec(digest.digest(c.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(p.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Obfuscated integer constants: 0 to 10 and the string table size (11); 8 is also the DES key length.
    private static void initIntConstants() {
        (TextMod.intConstants = new int[12])[0] = (0x6d ^ 0x5b) & ~(0x9a ^ 0xac);
        TextMod.intConstants[1] = " ".length();
        TextMod.intConstants[2] = "  ".length();
        TextMod.intConstants[3] = "   ".length();
        TextMod.intConstants[4] = 0x59 ^ 0x5d;
        TextMod.intConstants[5] = 133 + 13 - 11 + 27 ^ 107 + 109 - 210 + 161;
        TextMod.intConstants[6] = 0xe1 ^ 0xc7 ^ (0xaf ^ 0x8f);
        TextMod.intConstants[7] = 0x1a ^ 0x1d;
        TextMod.intConstants[8] = 0x2e ^ 0x63 ^ (0xfd ^ 0xb8);
        TextMod.intConstants[9] = 1 ^ 8;
        TextMod.intConstants[10] = 17 + 113 - 72 + 96 ^ 33 + 57 - 65 + 119;
        TextMod.intConstants[11] = 0x3f ^ 0x34;
    }

    // Decrypts Base64 text with DES, using the first bytes of the key text's digest as key.
    private static String decryptDes(String p, String c) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("");
            // Arrays.copyOf truncates or zero-pads the digest to intConstants[8] bytes for the DES
            // key.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digest.digest(c.getBytes(StandardCharsets.UTF_8)), TextMod.intConstants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(p.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text and XORs each character with the repeating key.
    private static String xorDecode(String encoded, final String keyText) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = keyText.toCharArray();
        // Char index and key index begin together at intConstants[0] and advance in step.
        int keyIndex = TextMod.intConstants[0];
        final char[] chars = decoded.toCharArray();
        final int length = chars.length;
        int i = TextMod.intConstants[0];
        while (isLessThan(i, length)) {
            // The key wraps with the modulo: a two-char key "pq" over four chars gives p, q, p, q.
            sb.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ((148 + 136 - 274 + 173 ^ 139 + 7 - 110 + 121) < 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static void initStrings() {
        // Sized by intConstants[11]; the eleven assignments below fill indices 0 to 10.
        TextMod.strings = new String[TextMod.intConstants[11]];
        TextMod.strings[TextMod.intConstants[0]] = decryptText("", "");
        TextMod.strings[TextMod.intConstants[1]] = decryptDes("", "");
        TextMod.strings[TextMod.intConstants[2]] = decryptText("", "");
        TextMod.strings[TextMod.intConstants[3]] = decryptDes("", "");
        TextMod.strings[TextMod.intConstants[4]] = decryptDes("", "");
        TextMod.strings[TextMod.intConstants[5]] = xorDecode("", "");
        TextMod.strings[TextMod.intConstants[6]] = decryptText("", "");
        TextMod.strings[TextMod.intConstants[7]] = decryptText("", "");
        TextMod.strings[TextMod.intConstants[8]] = decryptText("", "");
        TextMod.strings[TextMod.intConstants[9]] = xorDecode("", "");
        TextMod.strings[TextMod.intConstants[10]] = decryptDes("", "");
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    @Mod.EventHandler
    public void init(final FMLInitializationEvent fmlInitializationEvent) throws IOException {
        new File(ConfigHandler.homeDir);
        // The directory is created before the three config files, and all creation happens before
        // any file is read below.
        ConfigHandler.CreateDir();
        ConfigHandler.CreateConfigFile();
        ConfigHandler.CreateConfigFile_color();
        ConfigHandler.CreateConfigFile_color_mode();
        ConfigHandler.ReadFile();
        // Entries 0 and 1 name the color and color-mode files under homeDir, read after ReadFile
        // has loaded the main config.
        ConfigHandler.Color = ConfigHandler.ReadFileUni(ConfigHandler.homeDir + File.separator + TextMod.strings[TextMod.intConstants[0]]);
        ConfigHandler.ColorMode = ConfigHandler.ReadFileUni(ConfigHandler.homeDir + File.separator + TextMod.strings[TextMod.intConstants[1]]);
        // Checked only after both fields are set; OnTickRenderer repeats the same read-then-check
        // order on each reload.
        ConfigHandler.CheckColorMode();
        // Logs the loaded Color and ColorMode with entries 2 and 3 as labels.
        System.out.println(TextMod.strings[TextMod.intConstants[2]] + ConfigHandler.Color + TextMod.strings[TextMod.intConstants[3]] + ConfigHandler.ColorMode);
        // TextRendererEventHandler is not registered here: OnTickRenderer adds it on its first
        // 60-tick reload, so that handler is active only from then on.
        MinecraftForge.EVENT_BUS.register(new OnTickRenderer());
        MinecraftForge.EVENT_BUS.register(new FirstLaunchMessage());
        System.out.println(TextMod.strings[TextMod.intConstants[4]]);
        System.out.println(TextMod.strings[TextMod.intConstants[5]]);
        System.out.println(TextMod.strings[TextMod.intConstants[6]]);
        System.out.println(TextMod.strings[TextMod.intConstants[7]]);
        System.out.println(TextMod.strings[TextMod.intConstants[8]]);
        // Registered through ClientCommandHandler, so this command runs on the client side. The
        // same class is also registered as a server command in serverLoad.
        ClientCommandHandler.instance.func_71560_a(new TextModGeneralCommand());
    }

    @Mod.EventHandler
    public void serverLoad(final FMLServerStartingEvent fmlServerStartingEvent) {
        // Called for FMLServerStartingEvent; each of the three commands is registered with the
        // starting server.
        fmlServerStartingEvent.registerServerCommand(new InfoCommand());
        fmlServerStartingEvent.registerServerCommand(new SetText());
        fmlServerStartingEvent.registerServerCommand(new TextModGeneralCommand());
    }
}
