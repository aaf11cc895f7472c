package io.galnovio.genericui.view.stepper.internal.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints drawables without touching other users of the same resource.
 */
public final class TintUtil {

    private TintUtil() {
    }

    /**
     * @return a tinted copy of the drawable, or null for a null drawable
     */
    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
