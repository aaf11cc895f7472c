/*
 * Darkens a color by reducing each channel by 20 percent, with the reduction truncated.
 */
package io.pellatro.mapwizesdk.utils;

import android.graphics.Color;

public class ColorUtils {

    public static int darkerColor(int color) {
        int red = Color.red(color);
        // Example: 200 becomes 200 - 40 = 160, and 7 becomes 7 - 1 = 6. Color.rgb makes the result
        // fully opaque.
        int redAlpha = Math.max(0, red - (int) (red * 0.2));
        int green = Color.green(color);
        int greenAlpha = Math.max(0, green - (int) (green * 0.2));
        int blue = Color.blue(color);
        int blueAlpha = Math.max(0, blue - (int) (blue * 0.2));
        return Color.rgb(redAlpha, greenAlpha, blueAlpha);
    }
}
