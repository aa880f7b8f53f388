/*
 * Creates, reads, overwrites and clears small text files under the user's home directory, and
 * holds the values read from them in public static fields. Every path, message and default value
 * comes from a string table that the static initializer builds first, so no method can run before
 * that table exists. Create methods write a file only when it is missing. Modify and Clear methods
 * open their file in overwrite mode. CheckColorMode maps the current ColorMode text to a small
 * integer. Errors are printed rather than thrown.
 */
package net.zalnenor.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ConfigHandler {
    /**
     * Set by ReadFileUni on each call and shared across calls, so concurrent callers can see each
     * other's line.
     */
    private static String UniReaderTempLine;
    private static String[] strings;
    private static String prefix1;
    private static String prefix2;
    private static String prefix3;

    /**
     * Lookup table where each slot holds its own index (ints[5] == 5). It stands in for integer
     * literals throughout the class.
     */
    private static int[] ints;

    /**
     * Base directory for every file path below. It is read from a system property whose key is
     * table entry 37.
     */
    public static String homeDir;

    static {
        // The int table must be filled first: the string table's size (ints[38]) and the decoding
        // helpers' indices and modes all read from it.
        initIntTable();
        initStringTable();
        prefix1 = strings[34];
        prefix2 = strings[35];
        prefix3 = strings[36];
        homeDir = System.getProperty(strings[37]);
    }

    public static String Color;

    public static String Text;

    /**
     * Compared case-insensitively by CheckColorMode. It must be non-null before that call, or
     * equalsIgnoreCase throws a NullPointerException.
     */
    public static String ColorMode;


    /**
     * mkdir creates one level only, so it fails if homeDir itself is missing. A false result
     * prints nothing, and the declared IOException is never thrown here.
     */
    public static void CreateDir() throws IOException
    {
        String dirPath = homeDir  + File.separator + strings[0];
        File dir = new File(dirPath);
        if (!dir.exists()) {
            if (dir.mkdir()) {
                System.out.println(prefix3 + prefix2 + strings[1]);
            }
        }
        else {
            System.out.println(prefix3 + prefix2 + strings[2]);
        }
    }

    /**
     * Writes the default content only when the file is absent, so an existing file is never
     * overwritten. An IOException is caught and printed, so callers never see the declared
     * exception.
     */
    public static void CreateConfigFile() throws IOException
    {
        String filePath = homeDir  + File.separator + strings[3];
        try
        {
            File file = new File(filePath);
            if (!file.exists()) {
                // The creation message is printed before the write, so it appears even if the
                // write then fails.
                BufferedWriter writer = new BufferedWriter(new FileWriter(filePath));
                System.out.println(prefix3 + prefix2 + strings[4]);
                writer.write(strings[5]);
                writer.close();
            }
            else {
                System.out.println(prefix3 + prefix2 + strings[6]);
            }
        }
        catch (IOException e)
        {
            System.out.println(strings[7]);
            e.printStackTrace();
        }
    }

    /**
     * Same create-if-missing pattern as CreateConfigFile, using table entries 12 to 16 for path,
     * messages and default content.
     */
    public static void CreateConfigFile_color() throws IOException{
        String filePath = homeDir  + File.separator + strings[12];
        try
        {
            File file = new File(filePath);
            if (!file.exists()) {
                BufferedWriter writer = new BufferedWriter(new FileWriter(filePath));
                System.out.println(prefix3 + prefix2 + strings[13]);
                writer.write(strings[14]);
                writer.close();
            }
            else {
                System.out.println(prefix3 + prefix2 + strings[15]);
            }
        }
        catch (IOException e)
        {
            System.out.println(strings[16]);
            e.printStackTrace();
        }
    }
    /**
     * Same create-if-missing pattern, using table entries 17 to 21.
     */
    public static void CreateConfigFile_color_mode() throws IOException{
        String filePath = homeDir  + File.separator + strings[17];
        try
        {
            File file = new File(filePath);
            if (!file.exists()) {
                BufferedWriter writer = new BufferedWriter(new FileWriter(filePath));
                System.out.println(prefix3 + prefix2 + strings[18]);
                writer.write(strings[19]);
                writer.close();
            }
            else {
                System.out.println(prefix3 + prefix2 + strings[20]);
            }
        }
        catch (IOException e)
        {
            System.out.println(strings[21]);
            e.printStackTrace();
        }
    }

    /**
     * Reads the file to its end and keeps only the last line in Text. An empty file leaves Text
     * unchanged.
     */
    public static void ReadFile()
    {
        String filePath = homeDir  + File.separator + strings[8];
        try
        {
            FileReader fileReader = new FileReader(filePath);
            BufferedReader reader = new BufferedReader(fileReader);
            String line;
            while ((line = reader.readLine()) != null) {
                Text = line;
            }
            reader.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole file with newText rather than appending, as ints[0] is 0.
     */
    public static void ModifyFile(String newText)
    {
        String filePath = homeDir  + File.separator + strings[11];
        try {
            // ints[0] != 0 evaluates to false, so FileWriter truncates the file. For example,
            // writing "x" over a file holding "abc" leaves just "x".
            FileWriter writer = new FileWriter(filePath, (ints[0] != 0));
            writer.write(newText);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Overwrites the file named by entry 27 with newColor, the same way ModifyFile does.
     */
    public static void ModifyColorFile(String newColor) {
        String filePath = homeDir  + File.separator + strings[27];

        try {
            FileWriter writer = new FileWriter(filePath, (ints[0] != 0));
            writer.write(newColor);
            writer.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the file named by entry 26 with newColorMode.
     */
    public static void ModifyColorModeFile(String newColorMode)
    {
        String filePath = homeDir  + File.separator + strings[26];

        try {
            FileWriter writer = new FileWriter(filePath, (ints[0] != 0));
            writer.write(newColorMode);
            writer.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Overwrites the file with table entry 10. The append flag is false, so earlier content is
     * discarded.
     */
    public static void ClearFile(){
        String filePath = homeDir  + File.separator + strings[9];

        try {
            FileWriter writer = new FileWriter(filePath, (ints[0] != 0));
            writer.write(strings[10]);
            writer.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same overwrite as ClearFile, using entries 28 and 29.
     */
    public static void ClearColorFile() {
        String filePath = homeDir  + File.separator + strings[28];

        try {
            FileWriter writer = new FileWriter(filePath, (ints[0] != 0));
            writer.write(strings[29]);
            writer.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Same overwrite as ClearFile, using entries 24 and 25.
     */
    public static void ClearColorModeFile() {
        String filePath = homeDir  + File.separator + strings[24];

        try {
            FileWriter writer = new FileWriter(filePath, (ints[0] != 0));
            writer.write(strings[25]);
            writer.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 if ColorMode matches entry 22 and 1 if it matches entry 23, ignoring case; any
     * other value gives 2. Entry 22 is tested first, so it wins if both match.
     */
    public static int CheckColorMode(){

              if(ColorMode.equalsIgnoreCase(strings[22])) return ints[0];
                    if(ColorMode.equalsIgnoreCase(strings[23])) return ints[1];

                    return ints[2];
    }

    /**
     * Returns the first line of any path. An empty file yields null.
     */
    public static String ReadFileUni(String filePath){
        try {
            FileReader fileReader = new FileReader(filePath);
            BufferedReader reader = new BufferedReader(fileReader);
            UniReaderTempLine = reader.readLine();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If reading failed, this returns whatever line an earlier call left in the shared field,
        // or null if there was none.
        return UniReaderTempLine;
    }

    /**
     * Writes entry 32 only when the file named by entry 30 is missing, printing entry 31 before
     * the write or entry 33 if the file exists.
     */
    public static void CreateAndWriteFirstLaunchFile() {
        String filePath = homeDir  + File.separator + strings[30];
        File file = new File(filePath);

        try {
            if(!file.exists()) {
                System.out.println(strings[31]);
                FileWriter newfile =
                        new FileWriter(filePath, (ints[0] != 0));
                newfile.write(strings[32]);
                newfile.close();
            } else {
                System.out.println(strings[33]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private static boolean isLessThan(int n, int m) {
        return n < m;
    }

    /**
     * Base64-decodes the data and XORs each character with the repeating key.
     **/

    private static String decodeXor(String data, String key) {
        // The input is Base64-decoded and the bytes are read back as UTF-8, so the XOR works on
        // chars, not raw bytes.
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        StringBuilder strBuilder = new StringBuilder();
        char[] keyAry = key.toCharArray();
        int keyWeight = ints[0];
        char[] chars;
        int length = (chars = data.toCharArray()).length;

        // Each char is XORed with the key char at its position modulo the key length. With a
        // two-char key, chars 0, 1, 2 use key chars 0, 1, 0. An empty key with non-empty data
        // would divide by zero.
        for(int i = ints[0]; isLessThan(i, length); ++i) {
            char item = chars[i];
            strBuilder.append((char)(item ^ keyAry[keyWeight++ % keyAry.length]));
        }
        return String.valueOf(strBuilder);
    }


    /**
     * Hashes the key, keeps the first ints[8] = 8 bytes as a DES key, and decrypts the
     * Base64-decoded data. Any failure is printed and yields null, which then sits in the string
     * table.
     */
    private static String decryptDes(String data, String key) {


        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key
                    .getBytes(StandardCharsets.UTF_8)), ints[8]), "DES");
                Cipher encryptionCipher = Cipher.getInstance("DES");
            // ints[2] is 2, the value of Cipher.DECRYPT_MODE.
            encryptionCipher.init(ints[2], keySpec);
            byte[] cipherText = encryptionCipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8)));
            return new String(cipherText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
    /**
     * Like decryptDes, but the full digest is used as the key without truncation, and the
     * algorithm names are taken as given.
     */
    private static String decryptDesAlt(String data, String key) {


        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key
                    .getBytes(StandardCharsets.UTF_8)), "");
            Cipher encryptionCipher = Cipher.getInstance("");
            encryptionCipher.init(ints[2], keySpec);
            byte[] cipherText = encryptionCipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8)));
            return new String(cipherText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Holds 39 slots. Index 38 is needed because it sizes the string table.
     */
    private static void initIntTable() {
        (ints = new int[39])[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 4;
        ints[5] = 5;
        ints[6] = 6;
        ints[7] = 7;
        ints[8] = 8;
        ints[9] = 9;
        ints[10] = 10;
        ints[11] = 11;
        ints[12] = 12;
        ints[13] = 13;
        ints[14] = 14;
        ints[15] = 15;
        ints[16] = 16;
        ints[17] = 17;
        ints[18] = 18;
        ints[19] = 19;
        ints[20] = 20;
        ints[21] = 21;
        ints[22] = 22;
        ints[23] = 23;
        ints[24] = 24;
        ints[25] = 25;
        ints[26] = 26;
        ints[27] = 27;
        ints[28] = 28;
        ints[29] = 29;
        ints[30] = 30;
        ints[31] = 31;
        ints[32] = 32;
        ints[33] = 33;
        ints[34] = 34;
        ints[35] = 35;
        ints[36] = 36;
        ints[37] = 37;
        ints[38] = 38;
    }

    /**
     * Builds the 38 entries, indices 0 to 37. Each one is decoded at class load, and the decoders
     * rely on the int table already being filled.
     */
    private static void initStringTable() {
        (strings = new String[ints[38]])[0] = decodeXor("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptDesAlt("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decodeXor("", "");
        strings[7] = decodeXor("", "");
        strings[8] = decodeXor("", "");
        strings[9] = decodeXor("", "");
        strings[10] = decryptDesAlt("", "");
        strings[11] = decodeXor("", "");
        strings[12] = decryptDesAlt("", "");
        strings[13] = decryptDesAlt("", "");
        strings[14] = decryptDesAlt("", "");
        strings[15] = decodeXor("", "");
        strings[16] = decryptDesAlt("", "");
        strings[17] = decryptDesAlt("", "");
        strings[18] = decryptDes("", "");
        strings[19] = decryptDes("", "");
        strings[20] = decryptDes("", "");
        strings[21] = decryptDesAlt("", "");
        strings[22] = decodeXor("", "");
        strings[23] = decryptDes("", "");
        strings[24] = decryptDesAlt("", "");
        strings[25] = decryptDes("", "");
        strings[26] = decodeXor("", "");
        strings[27] = decodeXor("", "");
        strings[28] = decryptDes("", "");
        strings[29] = decryptDes("", "");
        strings[30] = decodeXor("", "");
        strings[31] = decodeXor("", "");
        strings[32] = decryptDesAlt("", "");
        strings[33] = decodeXor("", "");
        strings[34] = decodeXor("", "");
        strings[35] = decryptDes("", "");
        strings[36] = decryptDes("", "");
        strings[37] = decryptDesAlt("", "");
    }
}
