/*
 * Draws configured text on the HUD at twice normal size during the overlay text event, coloured
 * either by a rainbow helper or by a hex color read from config. The static initializer fills an
 * int table first, then a string table that depends on it, then reads the color mode once.
 * renderText reads the text and color from ConfigHandler on every call but uses the mode cached
 * when the class loaded.
 */
package net.zalnenor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.zalnenor.util.ColorUtil;
import net.zalnenor.util.ConfigHandler;

public class TextRendererEventHandler extends Gui {

    /**
     * Set once in the static block, so renderText does not see later changes to the configured
     * mode.
     */
    private static int ColorModeSwitchInt;
    private final Minecraft mc;
    private static int[] intConstants;
    private static String[] strings;
    /**
     * Hashes the key string and uses the digest as the cipher key. It Base64-decodes the input and
     * decrypts it with mode intConstants[4] (2, Cipher.DECRYPT_MODE), then reads the plaintext as
     * UTF-8. Any failure prints the stack trace and returns null, so a strings slot may hold null.
     */
    private static String decryptText(String var0, String var1) {
        try {
            SecretKeySpec var3 = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(var1.getBytes(StandardCharsets.UTF_8)), "");
            Cipher var4 = Cipher.getInstance("");
            var4.init(intConstants[4], var3);
            return new String(var4.doFinal(Base64.getDecoder().decode(var0.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception var5) {
            var5.printStackTrace();
            return null;
        }
    }

    static {
        // initStrings sizes and indexes its array with intConstants, so the int table must be
        // filled first.
        initIntConstants();
        initStrings();
        ColorModeSwitchInt = ConfigHandler.CheckColorMode();
    }

    // Decrypts Base64 DES ciphertext, keyed with the first 8 bytes of the key's digest
    private static String decryptDes(String var0, String var1) {
        try {
            SecretKeySpec var3 = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(var1.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher var4 = Cipher.getInstance("DES");
            var4.init(intConstants[4], var3);
            return new String(var4.doFinal(Base64.getDecoder().decode(var0.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception var5) {
            var5.printStackTrace();
            return null;
        }
    }
    public TextRendererEventHandler(Minecraft minecraft) {
        mc = minecraft;
    }
    @SubscribeEvent
    public void renderText(RenderGameOverlayEvent.Text event) {
        FontRenderer fr = mc.field_71466_p;
        // Saves the transform, then translates by (4,4), scales by 2 and translates back by
        // (-4,-4). This scales about the point (4,4), so text drawn at (4,4) keeps that screen
        // position while its size doubles.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(4.0F, 4.0F, 0.0F);
        GlStateManager.func_179152_a(2.0F, 2.0F, 1.0F);
        GlStateManager.func_179109_b(-4.0F, -4.0F, 0.0F);
        int color;

        String colorText = ConfigHandler.Color;

        // Falls back to a fixed color when the configured hex value cannot be parsed
        try {
            // strings[0] is replaced once by strings[1], then the result is parsed in base 16,
            // since intConstants[2] is 0x3c ^ 0x2c = 16. For example, a result of "FF8800" gives
            // 0xFF8800.
            colorText = colorText.replaceFirst(strings[intConstants[0]], strings[intConstants[1]]);
            color = Integer.parseInt(colorText, intConstants[2]);
        } catch (NumberFormatException ex) {
            // intConstants[3] is ~0x2c05 & 0xff2c05 = 0xFF0000. Text that is not hex lands here,
            // as does a value above Integer.MAX_VALUE such as "FFFFFFFF".
            color = intConstants[3];
        }

        // Mode 0 draws in a rainbow color and mode 1 in the parsed color. Any other mode draws
        // nothing, but the matrix is still popped below.
        switch (ColorModeSwitchInt) {
            case 0:
                fr.func_175063_a(ConfigHandler.Text, 4.0F, 4.0F, ColorUtil.getRainbow(4.0F, 1.0F, 1.0F));
                break;
            case 1:
                fr.func_175063_a(ConfigHandler.Text, 4.0F, 4.0F, color);
                break;
        }
        // Restores the saved transform so later overlay drawing is not scaled.
        GlStateManager.func_179121_F();
    }

    private static void initStrings() {
        // intConstants[4] is 2, and intConstants[0] is 0x23 & ~0x23 = 0, so the two slots used by
        // replaceFirst in renderText fill the array exactly.
        strings = new String[intConstants[4]];
        strings[intConstants[0]] = decryptText("", "");
        strings[intConstants[1]] = decryptDes("", "");
    }

    private static void initIntConstants() {
        // Fixed arithmetic gives index 0 = 0, 1 = 1, 2 = 16, 3 = 0xFF0000, 4 = 2 and 5 = 8.
        intConstants = new int[6];
        intConstants[0] = (0x26 ^ 5) & ~(0xb8 ^ 0x9b);
        intConstants[1] = 1;
        intConstants[2] = 0x41 ^ 0x7d ^ (0x5b ^ 0x77);
        intConstants[3] = ~0x2c05 & 0xff2c05;
        intConstants[4] = "  ".length();
        intConstants[5] = 126 ^ 118;
    }
}
