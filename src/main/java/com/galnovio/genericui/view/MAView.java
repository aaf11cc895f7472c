/*
 * Plain view whose background colour is named in XML through the mabackgroundcolor attribute and
 * looked up in the MAStyle singleton. The name is read once in init, but refreshStyle resolves it
 * on every call, so the background follows whatever colour MAStyle maps that name to at the moment
 * of the call.
 */
package com.galnovio.genericui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.galnovio.genericui.IMAView;
import com.galnovio.genericui.MAStyle;
import com.galnovio.genericui.R;

public class MAView extends View implements IMAView {

    private String resBgColorName;

    public MAView(Context context) {
        super(context);
        init(context, null);
    }

    public MAView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MAView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attr) {
        // In the layout editor or without attributes no name is read. resBgColorName then stays
        // null, and refreshStyle leaves the background unchanged.
        if (isInEditMode() || attr == null) {
            return;
        }

        TypedArray styleAttrs = context.obtainStyledAttributes(attr, R.styleable.MyCustomWidget);
        resBgColorName = styleAttrs.getString(R.styleable.MyCustomWidget_mabackgroundcolor);
        styleAttrs.recycle();
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        MAStyle style = MAStyle.getInstance();
        if (resBgColorName != null) {
            setBackgroundColor(style.getColorFromName(resBgColorName));
        }
    }

}
