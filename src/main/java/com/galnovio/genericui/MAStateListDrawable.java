/*
 * A StateListDrawable that logs, at info level, each state array it is given and then leaves the
 * state handling to the parent class.
 */
package com.galnovio.genericui;

import android.graphics.drawable.StateListDrawable;

import io.galnovio.utils.Log;

import java.util.Arrays;

public class MAStateListDrawable extends StateListDrawable {

    private static final String LOG_TAG = MAStateListDrawable.class.getSimpleName();

    public MAStateListDrawable() {
        super();
    }

    @Override
    protected boolean onStateChange(int[] states) {

        Log.i(LOG_TAG, "onStateChange "+this+ " states "+ Arrays.toString(states));

        return super.onStateChange(states);
    }
}
