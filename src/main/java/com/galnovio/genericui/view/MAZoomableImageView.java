/*
 * Zoomable image view built on MAImageView that takes its style from Stylizer at construction and
 * can desaturate its image through a colour matrix filter. It can only be created with attributes,
 * because no single-argument constructor is provided.
 */
package com.galnovio.genericui.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import com.galnovio.genericui.IMAView;
import com.galnovio.genericui.Stylizer;
import com.galnovio.utils.imagezoom.ImageViewTouch;

public class MAZoomableImageView extends MAImageView implements IMAView {

    private Stylizer.StyleConfig mStyleConfig;
    private ColorMatrix colorizerMatrix = new ColorMatrix();
    private ImageViewTouch.OnImageViewTouchDoubleTapListener mDoubleTapListener;

    public MAZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MAZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attr) {
        mStyleConfig = Stylizer.extractStyle(context, this, attr);
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        Stylizer.applyStyle(this, mStyleConfig);
    }

    @Override
    public void setSaturation(float level) {
        // The shared matrix is reset to the given level on each call, so levels do not accumulate.
        // Calling 0.5 after 0 gives half saturation, not zero.
        colorizerMatrix.setSaturation(level);
        setColorFilter(new ColorMatrixColorFilter(colorizerMatrix));
    }

    public void setDoubleTapListener(ImageViewTouch.OnImageViewTouchDoubleTapListener DoubleTapListener) {
        mDoubleTapListener = DoubleTapListener;
    }

}
