/*
 * Shows a drawable through three matrices. baseMatrix fits the drawable into the view, keeping its
 * aspect ratio and centring it. zoomMatrix gathers pinches, drags and double taps, and
 * displayMatrix applies base then zoom and is what the view draws. Each gesture changes zoomMatrix
 * and then calls updateMatrix, which pulls the image back into view by translating both matrices
 * alike. A new drawable or a new view size clears the zoom through resetMatrix.
 */
package com.galnovio.utils.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its image, then zooms with a pinch or a double tap and pans while zoomed.
 */
public class ImageViewTouch extends AppCompatImageView {

    /**
     * Scales are read from zoomMatrix alone, so the limit is four times the fitted size, and a
     * scale of 1 is the fitted size itself.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    public interface OnImageViewTouchDoubleTapListener {
        void onDoubleTap();
    }

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnImageViewTouchDoubleTapListener doubleTapListener;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // The target scale is clamped to 1..4 and then turned into a relative factor,
                // since postScale multiplies. At 3.5 with a factor of 1.5, the target 5.25 becomes
                // 4, so the matrix is scaled by 4 / 3.5 about the focus.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                zoomMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                updateMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector gives distances as previous minus current position, so they are
                // negated to move the image with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                updateMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A zoomed image goes back to its fitted size, a fitted one is zoomed in on the tap.
                float factor = getScale() > 1f ? 1f / getScale() : DOUBLE_TAP_SCALE;
                zoomMatrix.postScale(factor, factor, e.getX(), e.getY());
                updateMatrix();
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap();
                }
                return true;
            }
        });
    }

    public void setDoubleTapListener(OnImageViewTouchDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float getScale() {
        zoomMatrix.getValues(values);
        // Only uniform scales and translations reach zoomMatrix, so its x scale is the zoom level.
        return values[Matrix.MSCALE_X];
    }

    private void resetMatrix() {
        // Called by the parent constructor before the fields exist.
        if (zoomMatrix == null) return;
        Drawable drawable = getDrawable();
        zoomMatrix.reset();
        baseMatrix.reset();
        // The base stays identity when there is no drawable, the drawable has no intrinsic width,
        // or the view has no size yet; onSizeChanged resets again once it does.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && getWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        updateMatrix();
    }

    /**
     * Keeps the image on screen: centred on an axis where it is smaller than the view, edge to edge
     * where it is larger.
     */
    private void updateMatrix() {
        displayMatrix.set(baseMatrix);
        // Zoom is applied after the base, so its scale focus and translations are in view
        // coordinates, which are the ones touch events give.
        displayMatrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            displayMatrix.mapRect(rect);
            float dx = offset(rect.left, rect.right, getWidth());
            float dy = offset(rect.top, rect.bottom, getHeight());
            // The correction also goes into zoomMatrix, so the next gesture starts from the
            // clamped position.
            zoomMatrix.postTranslate(dx, dy);
            displayMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(displayMatrix);
    }

    private static float offset(float start, float end, int size) {
        // In a 1000-pixel view, an image spanning 100..700 fits and moves by 200 - 100 = 100 to be
        // centred. One spanning 100..2300 moves by -100 to meet the left edge, and one spanning
        // -1500..700 moves by 300 to meet the right edge.
        if (end - start <= size) return (size - (end - start)) / 2f - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0f;
    }
}
