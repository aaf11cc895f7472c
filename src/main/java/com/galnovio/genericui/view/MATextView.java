/*
 * Text view whose look comes from Stylizer. Each constructor extracts a StyleConfig from the XML
 * attributes (with null attributes for the code-only constructor) and applies it at once.
 * refreshStyle applies the same stored config again without reading the attributes again.
 */
package com.galnovio.genericui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galnovio.genericui.IMAView;
import com.galnovio.genericui.Stylizer;

public class MATextView extends TextView implements IMAView {

    private Stylizer.StyleConfig mStyleConfig;

    public MATextView(Context context) {
        super(context);
        init(context, null);
    }

    public MATextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MATextView(Context context, AttributeSet attrs, int defStyle) {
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

}
