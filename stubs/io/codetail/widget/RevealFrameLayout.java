/*
 * Stand-in for CircularReveal's RevealFrameLayout (io.codetail, not served by any registry): the
 * frame the login cards are laid out in. The reveal animation it clips its children with is a
 * drawing effect, so this one lays them out as a FrameLayout and animates nothing.
 */
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {

    public RevealFrameLayout(Context context) {
        this(context, null);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
