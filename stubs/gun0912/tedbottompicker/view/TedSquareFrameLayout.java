/*
 * Stand-in for TedBottomPicker's TedSquareFrameLayout (gun0912.tedbottompicker, not served by Maven
 * Central): the square cell of a picker grid, as tall as it is wide.
 */
package gun0912.tedbottompicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TedSquareFrameLayout extends FrameLayout {

    public TedSquareFrameLayout(Context context) {
        super(context);
    }

    public TedSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
