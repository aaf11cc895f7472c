/*
 * Stand-in for the LikeButton library (com.github.jd-alexander:LikeButton, not served here): a
 * toggle that a tap likes or unlikes, telling its listener, drawn as a plain dot (red when liked,
 * grey when not) of the icon size.
 */
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean liked;
    private int iconSize;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        // The attributes go only to View, so the library's own XML attributes, such as the icon
        // size and the initial liked state, are ignored, and every button starts unliked at 24dp
        // until code changes it.
        super(context, attrs);
        iconSize = Math.round(24 * getResources().getDisplayMetrics().density);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setLiked(!liked);
        if (likeListener != null) {
            if (liked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }

    public void setLiked(Boolean status) {
        liked = status;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public OnLikeListener getOnLikeListener() {
        return likeListener;
    }

    public void setIconSizeDp(int iconSize) {
        this.iconSize = Math.round(iconSize * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(iconSize, widthMeasureSpec), resolveSize(iconSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(liked ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0xBD, 0xBD, 0xBD));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
