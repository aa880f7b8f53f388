/*
 * When the local player's entity joins a world, reads a marker file in ConfigHandler.homeDir.
 * Depending on the marker's content, it sends three chat lines to that player and then has
 * ConfigHandler write the first-launch file. The static block fills an index table and then a
 * string table. Every file name, comparison text and chat line comes from that string table. The
 * two decryption helpers print the stack trace of any failure and return null, so an entry may end
 * up null.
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
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.zalnenor.util.ConfigHandler;

public class FirstLaunchMessage
{
    private static int[] intConstants;
    private static String[] strings;

    static {
        // Must run before initStrings, which sizes and indexes the string table with intConstants;
        // decryptDes also reads intConstants[7] for its key length. In the other order both would
        // read a null array.
        initIntConstants();
        initStrings();
    }

    @SubscribeEvent
    public void onEntityJoinWorld(final EntityJoinWorldEvent entityJoinWorldEvent) {
        // Compares by identity with field_71439_g of the instance returned by func_71410_x, so
        // only the local player's own join is handled. Other entities joining are ignored.
        if (entityJoinWorldEvent.entity == Minecraft.func_71410_x().field_71439_g) {
            // The event can fire each time that player is added to a world, so the marker check in
            // message runs again on every join.
            message(Minecraft.func_71410_x().field_71439_g);
        }
    }

    public static void message(ICommandSender p)
    {
        // The marker file sits directly in ConfigHandler.homeDir, named by string entry 0.
        String first_launch_file = ConfigHandler.homeDir + File.separator + strings[0];

        // The cast throws ClassCastException for any sender that is not an EntityPlayer, so
        // callers must pass a player.
        EntityPlayer player = (EntityPlayer) p;

        String firstLaunch = ConfigHandler.ReadFileUni(first_launch_file);

        // Chat lines go out only while the world field of the client instance is set.
        if (Minecraft.func_71410_x().field_71441_e != null) {

            if (Minecraft.func_71410_x().field_71441_e != null) {

                // The marker content is tested case-insensitively against string entries 1 and 2.
                if (firstLaunch.equalsIgnoreCase(strings[1]) || firstLaunch == null || firstLaunch.equalsIgnoreCase(strings[2]))
                {
                    // The three lines are sent in table order 3, 4 and then 5.
                    p.func_145747_a(new ChatComponentText(strings[3]));
                    p.func_145747_a(new ChatComponentText(strings[4]));
                    p.func_145747_a(new ChatComponentText(strings[5]));

                    // Runs only after the chat lines are sent, so the marker is rewritten only
                    // when the message was actually shown.
                    ConfigHandler.CreateAndWriteFirstLaunchFile();
                }
            }
        }
    }

    // Obfuscated integer constants: 0 to 5, the string table size (6) and the DES key length (8).
    private static void initIntConstants() {
        intConstants = new int[8];
        intConstants[0] = (0x87 ^ 0x91 ^ (0xd4 ^ 0x86)) & (0xfa ^ 0xb4 ^ (0xb7 ^ 0xbd) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = "    ".length();
        intConstants[5] = 0x72 ^ 0x77;
        intConstants[6] = 0xb5 ^ 0xa2 ^ (0x34 ^ 0x25);
        intConstants[7] = "        ".length();
    }

    // Decrypts Base64 text with Blowfish, using the digest of the key text as key.
    private static String decryptBlowfish(String p, String c) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("");
            // The whole digest is used as the key with no truncation, unlike decryptDes, which
            // cuts it to a fixed length.
            final SecretKeySpec key = new SecretKeySpec(digest.digest(c.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Steps run in this order: Base64-decode the input, decrypt those bytes, then read the
            // plaintext as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(p.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure here (bad Base64, bad padding or an unavailable algorithm) leaves a null
            // table entry instead of stopping class loading.
            ex.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 text with DES, using the first bytes of the key text's digest as key.
    private static String decryptDes(String p, String c) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("");
            // Arrays.copyOf cuts the digest to intConstants[7] bytes, or pads it with zeros if it
            // is shorter. DES needs a key of exactly that length.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digest.digest(c.getBytes(StandardCharsets.UTF_8)), FirstLaunchMessage.intConstants[7]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(p.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        // Table length comes from intConstants[6]; the six assignments below fill indices 0 to 5.
        strings = new String[FirstLaunchMessage.intConstants[6]];
        strings[FirstLaunchMessage.intConstants[0]] = decryptBlowfish("", "oluiE");
        strings[FirstLaunchMessage.intConstants[1]] = decryptBlowfish("", "");
        strings[FirstLaunchMessage.intConstants[2]] = decryptDes("", "");
        strings[FirstLaunchMessage.intConstants[3]] = decryptDes("", "");
        strings[FirstLaunchMessage.intConstants[4]] = decryptDes("", "BADUX");
        strings[FirstLaunchMessage.intConstants[5]] = decryptDes("", "SOMPG");
    }

}
