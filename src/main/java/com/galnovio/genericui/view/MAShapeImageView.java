/*
 * Image view that draws through an SvgShader helper and keeps its colour filter and stroke
 * settings on that shader. createImageViewHelper creates the shader and stores it in a field.
 * Until then the field is null, and the stroke, shape, border, paint and filter setters skip their
 * work. Styling comes from Stylizer at construction. A ColorStateList tint is resolved against the
 * current drawable state and pushed to the shader as a SRC_ATOP PorterDuff filter. If the list is
 * stateful, it is resolved again on each drawable state change.
 */
package com.galnovio.genericui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import com.github.siyamed.shapeimageview.shader.ShaderHelper;
import com.galnovio.genericui.IMAView;
import com.galnovio.genericui.Stylizer;
import com.galnovio.genericui.view.utils.SvgShader;

public class MAShapeImageView extends MAShaderImageView implements IMAView {
    private static final String LOG_TAG = "MAShapeImageView";

    private Stylizer.StyleConfig mStyleConfig;
    /**
     * Reused by setSaturation, and each call overwrites the whole matrix with a new saturation
     * matrix instead of combining it with the previous level.
     */
    private ColorMatrix colorizerMatrix = new ColorMatrix();
    /**
     * Kept so drawableStateChanged can resolve it again. It stays null until
     * refreshStyle(Drawable) or setColorFilter(ColorStateList) sets it.
     */
    private ColorStateList tint;
    private SvgShader shader;

    public MAShapeImageView(Context context) {
        super(context);
        init(context, null);
    }

    public MAShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MAShapeImageView(Context context, AttributeSet attrs, int defStyle) {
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
    public void refreshStyle(Drawable drawable) {
        // Only stores the tint: the drawable argument is not read and no filter is applied here. A
        // stateful list takes effect at the next drawable state change.
        tint = Stylizer.getColorStateList(mStyleConfig);
    }

    @Override
    public void setSaturation(float level) {
        colorizerMatrix.setSaturation(level);
        // This goes through this class's setColorFilter(ColorFilter) override, so the filter
        // reaches only the shader. For example, level 0 gives grayscale and 1 leaves colours
        // unchanged.
        setColorFilter(new ColorMatrixColorFilter(colorizerMatrix));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Check for tintstate
        if (tint != null && tint.isStateful()) {
            updateTintColor();
        }
    }

    @Override
    public void setColorFilter(ColorStateList color) {
        tint = color;
        // color must be non-null. A state with no matching entry and no default falls back to 0.
        int currentTint = tint.getColorForState(getDrawableState(), 0);
        super.setColorFilter(currentTint);
        if (shader != null) {
            // The resolved colour is also handed to the shader as a SRC_ATOP filter, which
            // recolours the drawn pixels while keeping the image's alpha.
            final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(currentTint, PorterDuff.Mode.SRC_ATOP);
            shader.setColorFilter(colorFilter);
            invalidate();
        }
    }

    private void updateTintColor() {
        // Same resolution as setColorFilter(ColorStateList), but it reuses the stored tint instead
        // of replacing it.
        int currentTint = tint.getColorForState(getDrawableState(), 0);
        setColorFilter(currentTint);
        if (shader != null) {
            final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(currentTint, PorterDuff.Mode.SRC_ATOP);
            shader.setColorFilter(colorFilter);
            invalidate();
        }
    }

    @Override
    public ShaderHelper createImageViewHelper() {
        // Stored so the setters below can reach the same helper that is returned.
        shader = new SvgShader();
        return shader;
    }

    public  void setStrokeMiter(int strokeMiter) {
        if (shader != null) {
            shader.setStrokeMiter(strokeMiter);
            invalidate();
        }
    }

    public void setStrokeCap(int cap) {
        if (shader != null) {
            shader.setStrokeCap(cap);
            invalidate();
        }
    }

    public void setStrokeJoin(int join) {
        if (shader != null) {
            shader.setStrokeJoin(join);
            invalidate();
        }
    }

    public void setBorderType(int borderType) {
        if (shader != null) {
            shader.setBorderType(borderType);
            invalidate();
        }
    }

    public void setShapeResId(int shapeResId) {
        if (shader != null) {
            shader.setShapeResId(getContext(), shapeResId);
            invalidate();
        }
    }

    /** You should use setColorFilter(ColorStateList color) as this may remove your tint state-ability.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        // The superclass is not called, so when there is no shader the filter is dropped.
        if (shader != null) {
            shader.setColorFilter(cf);
            invalidate();
        }
    }

    public void setColorPaint(int color) {
        if (shader != null) {
            shader.setColorPaint(color);
            invalidate();
        } else {
            Log.d(LOG_TAG, "shader is null");
        }
    }
}
