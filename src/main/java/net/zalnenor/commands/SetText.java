/*
 * A chat command that passes its first argument to ConfigHandler and echoes it back, or sends a
 * fixed message when it gets no arguments. Its name, usage, alias and both replies come from a
 * string table built by three decoders. One is a repeating-key XOR over Base64, one a cipher
 * decrypt keyed by a full digest, and one a DES decrypt keyed by the first eight digest bytes. The
 * int table must be filled before the strings, because every decoder and index reads it.
 */
package net.zalnenor.commands;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;
import net.zalnenor.util.ConfigHandler;

public class SetText implements ICommand {
    private static int[] intConstants;
    public static String text;
    private static String[] strings;
    @Override
    public int compareTo(ICommand o) {
        // intConstants[0] is 0, so this command compares equal to any other.
        return intConstants[0];
    }
    static {
        initIntConstants();
        initStrings();
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        // Each side reduces to 28 (0x62 ^ 0x7e and 0x2d ^ 0x31), and 28 & ~28 is 0. Index 4 is 161
        // ^ 165 = 4, index 5 is 0x49 ^ 0x4c = 5, and index 6 is 8, the DES key length.
        intConstants[0] = (0x72 ^ 0x10 ^ (0xc4 ^ 0xba)) & (0x73 ^ 0x5e ^ (6 ^ 0x37) ^ -" ".length());
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 54 + 26 - -1 + 80 ^ 9 + 95 - -60 + 1;
        intConstants[5] = 0x49 ^ 0x4c;
        intConstants[6] = 0xbc ^ 0x8e ^ (0xbc ^ 0x86);
    }
    private static boolean isLessThan(int a, int b) {
        return a < b;
    }
    @Override
    public boolean func_71519_b(ICommandSender sender) {
        // intConstants[1] is 1, so any sender passes this check.
        return intConstants[1] != 0;
    }

    // Base64-decodes the text, then XORs each char with the repeating key
    private static String decodeXor(String encryptedText, String key) {
        // The bytes are turned back into a UTF-8 string first, so the XOR runs over chars, not raw
        // bytes.
        encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = encryptedText.toCharArray();
        int length = chars.length;
        int i = intConstants[0];
        while (isLessThan(i, length)) {
            char c = chars[i];
            // The key index wraps by modulo, so with a 3-char key, chars 0, 1, 2 and 3 use key
            // chars 0, 1, 2 and 0. A zero-length key would divide by zero here.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            i++;
            "".length();
        }
        return String.valueOf(result);
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        // intConstants[0] is 0, so no argument index is a username.
        return intConstants[0] != 0;
    }
    private static String decryptText(String var0, String var1) {
        try {
            SecretKeySpec var3 = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(var1.getBytes(StandardCharsets.UTF_8)), "");
            Cipher var4 = Cipher.getInstance("");
            // intConstants[2] is 2, Cipher.DECRYPT_MODE. Errors print a trace and return null.
            var4.init(intConstants[2], var3);
            return new String(var4.doFinal(Base64.getDecoder().decode(var0.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception var5) {
            var5.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        // intConstants[5] is 5, sizing the array for slots 0 to 4: name, usage, alias, echo prefix
        // and the no-argument reply.
        strings = new String[intConstants[5]];
        strings[intConstants[0]] = decodeXor("", "");
        strings[intConstants[1]] = decryptText("", "");
        strings[intConstants[2]] = decryptDes("", "");
        strings[intConstants[3]] = decodeXor("", "");
        strings[intConstants[4]] = decodeXor("", "");
    }

    @Override
    public List<String> func_180525_a(ICommandSender sender, String[] args, BlockPos pos) {
        return null;
    }

    @Override
    public String func_71517_b() {
        return strings[intConstants[0]];
    }

    // Decrypts Base64 DES ciphertext, keyed with the first 8 bytes of the key's digest
    private static String decryptDes(String var0, String var1) {
        try {
            SecretKeySpec var3 = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(var1.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
            Cipher var4 = Cipher.getInstance("DES");
            var4.init(intConstants[2], var3);
            return new String(var4.doFinal(Base64.getDecoder().decode(var0.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception var5) {
            var5.printStackTrace();
            return null;
        }
    }

    @Override
    public List<String> func_71514_a() {
        List<String> aliases = new ArrayList<>();
        // Only slot 2, the DES-decoded string, is offered as an alias.
        aliases.add(strings[intConstants[2]]);
        return aliases;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // The cast needs a player sender; any other sender throws ClassCastException before the
        // arguments are checked.
        EntityPlayer _playerSender = (EntityPlayer) sender;
        System.out.println(Arrays.toString(args));
        // Only args[0] is stored and echoed. For arguments ["hello", "world"], "hello" is written,
        // and the reply is slot 3 followed by "hello".
        if (args.length > 0) {
            ConfigHandler.ClearFile();
            ConfigHandler.ModifyFile(args[intConstants[0]]);
            sender.func_145747_a(new ChatComponentText(new StringBuilder().append(strings[intConstants[3]]).append(args[intConstants[0]]).toString()));
        } else {
            // With no arguments, ConfigHandler is not called at all.
            sender.func_145747_a(new ChatComponentText(strings[intConstants[4]]));
        }
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return strings[intConstants[1]];
    }
}
