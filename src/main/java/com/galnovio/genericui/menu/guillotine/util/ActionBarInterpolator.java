/*
 * Maps animation progress to a wobble of three parabolic arcs, each starting and ending at 0, so
 * the animated value swings out and is back at rest at input 1.
 */
package com.galnovio.genericui.menu.guillotine.util;

import android.animation.TimeInterpolator;

public class ActionBarInterpolator implements TimeInterpolator {

    private static final float FIRST_BOUNCE_PART = 0.375f;
    private static final float SECOND_BOUNCE_PART = 0.625f;

    @Override
    public float getInterpolation(float input) {
        // First arc peaks at 1 when input is 0.1875 and is back at 0 at 0.375.
        if (input < FIRST_BOUNCE_PART) {
            return  -28.4444f * input * input + 10.66667f * input;
        }
        // Second arc dips to about -1/3 at input 0.5 and returns to 0 at 0.625.
        if (input < SECOND_BOUNCE_PART) {
            return 21.33312f * input * input - 21.33312f * input + 4.99995f;
        }
        // Third arc rises to about 1/3 at input 0.8125 and returns to 0 at 1.
        return -9.481481f * input * input + 15.40741f * input - 5.925926f;
    }
}
