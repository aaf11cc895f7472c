/*
 * Converts colour strings in #RRGGBBAA order into Android colour ints and derives lighter, darker
 * or more transparent variants of them. The state constants feed the two drawable selectors and
 * the text selector. Their entries are matched in the order they are added and the first match
 * wins, so the empty default set must come last.
 */
package com.galnovio.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Colours of the app structure: the back office writes them as #RRGGBBAA, Android reads #AARRGGBB.
 */
public class ColorUtils {

    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
    /**
     * An empty set matches every state, so it acts as the fallback only when it is placed after
     * the other entries.
     */
    private static final int[] STATE_DEFAULT = {};

    /**
     * "#11223380" gives "#80112233"; a colour without alpha ("#112233") keeps its value.
     */
    public static String normalizeColor(String color) {
        String hex = color.trim();
        if (!hex.startsWith("#")) {
            hex = "#" + hex;
        }
        if (hex.length() == 9) {
            // Only a hash plus eight digits is reordered, with the last two digits, the alpha,
            // moved to the front; other lengths go to Color.parseColor unchanged.
            hex = "#" + hex.substring(7) + hex.substring(1, 7);
        }
        return hex;
    }

    /**
     * A missing colour is white.
     */
    public static int getGalnovioColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so only
        // null and empty strings fall back to white.
        return color == null || color.isEmpty() ? Color.WHITE : Color.parseColor(normalizeColor(color));
    }

    /**
     * Moves each channel towards white by the given fraction, keeping the alpha.
     */
    public static int lightenColor(int color, float fraction) {
        // Example: red 100 with fraction 0.5 becomes 100 + 155 × 0.5 = 177.5, rounded to 178;
        // fraction 0 keeps the colour and 1 gives white.
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) + (255 - Color.red(color)) * fraction),
                Math.round(Color.green(color) + (255 - Color.green(color)) * fraction),
                Math.round(Color.blue(color) + (255 - Color.blue(color)) * fraction));
    }

    /**
     * Moves each channel towards black by the given fraction, keeping the alpha.
     */
    public static int darkenColor(int color, float fraction) {
        // Example: red 100 with fraction 0.25 becomes 100 × 0.75 = 75; fraction 1 gives black.
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * (1 - fraction)),
                Math.round(Color.green(color) * (1 - fraction)),
                Math.round(Color.blue(color) * (1 - fraction)));
    }

    /**
     * Scales the colour's own alpha by ratio.
     */
    public static int getColorWithAlpha(int color, float ratio) {
        // Example: an opaque colour (alpha 255) with ratio 0.5 gets alpha 127.5, rounded to 128,
        // while red, green and blue stay as they are.
        return Color.argb(Math.round(Color.alpha(color) * ratio), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static Drawable getSelector(int normalColor, int selectedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(STATE_PRESSED, new ColorDrawable(selectedColor));
        drawable.addState(STATE_SELECTED, new ColorDrawable(selectedColor));
        drawable.addState(STATE_DEFAULT, new ColorDrawable(normalColor));
        return drawable;
    }

    public static Drawable getSelector(int normalColor, int selectedColor, int disabledColor) {
        StateListDrawable drawable = new StateListDrawable();
        // This entry is added first so a disabled view shows disabledColor even while pressed or
        // selected; because the first match wins, moving it lower would hide it.
        drawable.addState(STATE_DISABLED, new ColorDrawable(disabledColor));
        drawable.addState(STATE_PRESSED, new ColorDrawable(selectedColor));
        drawable.addState(STATE_SELECTED, new ColorDrawable(selectedColor));
        drawable.addState(STATE_DEFAULT, new ColorDrawable(normalColor));
        return drawable;
    }

    public static ColorStateList getTextSelector(int normalColor, int selectedColor) {
        return new ColorStateList(new int[][]{STATE_PRESSED, STATE_SELECTED, STATE_DEFAULT},
                new int[]{selectedColor, selectedColor, normalColor});
    }

    public static GradientDrawable getGradientDrawable(int startColor, int endColor) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
    }
}
