/*
 * Turns the system clock into a hue that cycles once every speed seconds, returning packed RGB
 * ints for a rainbow color.
 */
package net.zalnenor.util;

import java.awt.Color;

public class ColorUtil
{
    public static int getRainbow(float speed, float saturation, float brightness) {
        // With speed 2, the period is 2000 ms, so at time 3500 ms the hue is 1500/2000 = 0.75.
        float hue = System.currentTimeMillis() % (int)(speed * 1000.0f) / (speed * 1000.0f);
        return Color.HSBtoRGB(hue, saturation, brightness);
    }
    public static int getRainbow(float speed, float saturation, float brightness, long index) {
        // Adding index milliseconds shifts the phase, so different indexes get staggered hues.
        float hue = (System.currentTimeMillis() + index) % (int)(speed * 1000.0f) / (speed * 1000.0f);
        return Color.HSBtoRGB(hue, saturation, brightness);
    }
}
