/*
 * Stand-in for the hollowsoft SlidingDrawer library (not served here): a drawer whose first child
 * is the handle and second child the content. A tap on the handle opens or closes it; no dragging.
 */
package hollowsoft.slidingdrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SlidingDrawer extends ViewGroup {

    private boolean opened;
    private OnDrawerOpenListener openListener;
    private OnDrawerCloseListener closeListener;
    private OnDrawerScrollListener scrollListener;

    public SlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View handle = getHandle();
        if (handle != null) {
            handle.setOnClickListener(v -> {
                if (scrollListener != null) scrollListener.onScrollStarted();
                // The drawer opens or closes at once with no slide animation, unlike the library's
                // drawer, which animates when its handle is tapped.
                if (opened) close(); else open();
                if (scrollListener != null) scrollListener.onScrollEnded();
            });
        }
        View content = getContent();
        if (content != null) content.setVisibility(GONE);
    }

    /**
     * The handle is taken by child position, unlike the library's drawer, which finds its handle
     * and content through the ids given in the layout.
     */
    public View getHandle() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public View getContent() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        opened = true;
        View content = getContent();
        if (content != null) content.setVisibility(VISIBLE);
        requestLayout();
        if (openListener != null) openListener.onDrawerOpened();
    }

    public void close() {
        opened = false;
        View content = getContent();
        if (content != null) content.setVisibility(GONE);
        requestLayout();
        if (closeListener != null) closeListener.onDrawerClosed();
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        openListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        closeListener = listener;
    }

    public void setOnDrawerScrollListener(OnDrawerScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }
}
