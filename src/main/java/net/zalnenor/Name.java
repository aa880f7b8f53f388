/*
 * Holds three public constants (VER, MODID and NAME) that are computed once when the class loads.
 * The static block first fills the index table, then builds a three-entry string table: two
 * entries from DES decryption and one from a Base64-plus-XOR decode. Each public field is then
 * copied from one entry. A failed decryption leaves its field null, because decryptDes returns
 * null on error.
 */
package net.zalnenor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Name
{
    public static final String VER;
    public static final String MODID;
    public static final String NAME;
    private static String[] strings;
    private static int[] intConstants;

    static {
        // The order is required: initStrings indexes with intConstants, and the public fields read
        // strings, so each step needs the one before it.
        initIntConstants();
        initStrings();
        // These fields are final, so their values are fixed at class load and cannot be changed
        // afterwards.
        VER = Name.strings[Name.intConstants[0]];
        MODID = Name.strings[Name.intConstants[1]];
        NAME = Name.strings[Name.intConstants[2]];
    }

    // Decrypts Base64 text with DES, using the first bytes of the key text's digest as key.
    private static String decryptDes(String p, String c) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("");
            // The digest is truncated (or zero-padded) to intConstants[4] bytes, the key length
            // DES needs.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digest.digest(c.getBytes(StandardCharsets.UTF_8)), Name.intConstants[4]), "DES");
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

    // Base64-decodes the text and XORs each character with the repeating key.
    private static String xorDecode(String encoded, final String keyText) {
        // The input is decoded to a String first, so the XOR applies to UTF-16 chars, not raw
        // bytes.
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = keyText.toCharArray();
        int keyIndex = Name.intConstants[0];
        final char[] chars = decoded.toCharArray();
        final int length = chars.length;
        int i = Name.intConstants[0];
        while (isLessThan(i, length)) {
            // The key repeats: with a two-char key "ab", chars 0, 1, 2 and 3 are XORed with a, b,
            // a, b. keyIndex and i start equal and always advance together.
            sb.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ("  ".length() == "   ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static void initStrings() {
        // The table has intConstants[3] slots, filled at indices 0 to 2.
        Name.strings = new String[Name.intConstants[3]];
        Name.strings[Name.intConstants[0]] = decryptDes("", "");
        Name.strings[Name.intConstants[1]] = xorDecode("", "");
        Name.strings[Name.intConstants[2]] = decryptDes("", "");
    }

    // Obfuscated integer constants: 0 to 2, the string table size (3) and the DES key length (8).
    private static void initIntConstants() {
        (Name.intConstants = new int[5])[0] = (0xAB ^ 0x80) & ~(0xED ^ 0xC6);
        Name.intConstants[1] = " ".length();
        Name.intConstants[2] = "  ".length();
        Name.intConstants[3] = "   ".length();
        Name.intConstants[4] = 0x7f ^ 0x77;
    }
}
