/*
 * Converts dp to pixels with the display density and reads the screen size in pixels from the
 * display metrics.
 */
package com.galnovio.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen size and density helpers.
 */
public class UIUtils {

    public static int dpToPx(float dp, Resources resources) {
        // Rounded to the nearest pixel: 16 dp at density 2.75 gives 44.
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    public static Point getScreenDimensions(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
