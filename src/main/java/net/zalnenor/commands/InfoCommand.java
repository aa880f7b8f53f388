/*
 * A chat command whose name, usage text, two aliases and two reply messages all come from a string
 * table decrypted from Base64 in the static initializer. When a player runs it, the command sends
 * the two messages as translation components; other senders get nothing. Any sender may use it, no
 * argument is treated as a username, and it offers no tab completions.
 */
package net.zalnenor.commands;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentTranslation;

public class InfoCommand implements ICommand {

    private static String[] strings;
    private static int[] intConstants;

    static {
        // initStrings reads both the array size and every index from intConstants, so the int
        // table must exist first.
        initIntConstants();
        initStrings();
    }

    private static void initStrings() {
        // intConstants[6] is 65 ^ 71 = 6, giving slots 0 through 5: name, usage, two aliases and
        // two chat messages.
        strings = new String[intConstants[6]];
        strings[intConstants[0]] = decryptText("", "");
        strings[intConstants[1]] = decryptText("", "");
        strings[intConstants[2]] = decryptText("", "");
        strings[intConstants[3]] = decryptText("", "");
        strings[intConstants[4]] = decryptText("", "");
        strings[intConstants[5]] = decryptText("", "");

    }

    public List<String> func_71514_a() {
        List<String> aliases = new ArrayList<String>();
        // A new list holding slots 2 and 3 is built on each call.
        aliases.add(strings[intConstants[2]]);
        aliases.add(strings[intConstants[3]]);
        return aliases;
    }

    public boolean func_71519_b(ICommandSender sender) {
        // intConstants[1] is 1, so every sender is allowed.
        return intConstants[1] != 0;
    }

    /**
     * The digest of the key string is the cipher key, and intConstants[2] = 2 is
     * Cipher.DECRYPT_MODE. On any failure it prints a trace and returns null, which then appears
     * as a null name, alias or message.
     */
    private static String decryptText(String var0, String var1) {
        try {
            SecretKeySpec var3 = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(var1.getBytes(StandardCharsets.UTF_8)), "");
            Cipher var4 = Cipher.getInstance("");
            var4.init(intConstants[2], var3);
            return new String(var4.doFinal(Base64.getDecoder().decode(var0.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception var5) {
            var5.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        // Both sides of the AND reduce to 45: (168 ^ 133) on the left, and 45 ^ -1 = ~45 on the
        // right, so the result is 0. Likewise index 4 is 4, index 5 is 73 ^ 76 = 5 and index 6 is
        // 6.
        intConstants[0] = (82 + 87 - 77 + 76 ^ 14 + 57 - -45 + 17) & (18 ^ 82 ^ (64 ^ 45) ^ -" ".length());
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 100 ^ 96;
        intConstants[5] = 83 ^ 26 ^ (107 ^ 39);
        intConstants[6] = 65 ^ 71;
    }

    @Override
    public int compareTo(ICommand o) {
        // Always 0, so this command compares equal to any other.
        return intConstants[0];
    }

    @Override
    public String func_71517_b() {
        return strings[intConstants[0]];
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return strings[intConstants[1]];
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) throws CommandException {
        if (sender instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) sender;
            // new Object[0] supplies no format arguments, so slots 4 and 5 are sent as translation
            // keys with nothing substituted.
            player.func_145747_a(new ChatComponentTranslation(strings[intConstants[4]], new Object[intConstants[0]]));
            player.func_145747_a(new ChatComponentTranslation(strings[intConstants[5]], new Object[intConstants[0]]));
        }

    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        // intConstants[0] is 0, so no argument index counts as a username.
        return intConstants[0] != 0;
    }

    @Override
    public List<String> func_180525_a(ICommandSender sender, String[] args, BlockPos pos) {
        return null;
    }
}
