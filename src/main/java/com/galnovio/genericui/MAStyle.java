/*
 * Holds one shared font and named-color table in an instance created on first use, filled by init
 * from an MAStyleConfig and then read by callers such as Stylizer. getColorFromName uppercases a
 * name, looks it up in the table and parses the color string it finds. It falls back to
 * DEFAULT_HORRIBLE_COLOR, opaque white, when there is no table or no entry.
 */
package com.galnovio.genericui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.galnovio.genericui.exception.ConfigException;
import com.galnovio.utils.Log;

import java.util.Locale;
import java.util.Map;

/**
 * Global Generic Style
 */
public class MAStyle {

    private static final String LOG_TAG = MAStyle.class.getSimpleName();

    private static MAStyle mInstance = null;

    public static final int DEFAULT_HORRIBLE_COLOR = Color.parseColor("#FFFFFFFF");

    private Typeface mTypeFace;

    private Context mContext;

    private Map<String, String> colors;

    public static MAStyle getInstance() {
        if (mInstance == null) {
            mInstance = new MAStyle();
        }
        return mInstance;
    }

    /**
     * Must run before any color lookup. Calling it again replaces the font and the color table,
     * and a null fontName clears an earlier font.
     */
    public void init(Context context, MAStyleConfig config) throws ConfigException {

        if (config == null) {
            throw new ConfigException("Generic config style can't be null");
        }

        if (config.fontName!= null) {
            Log.d(LOG_TAG, "Add custom font");
            mTypeFace = Typeface.createFromAsset(context.getAssets(), config.fontName);
        } else {
            mTypeFace = null;
        }

        mContext = context;
        this.colors = config.colors;
    }



    public Typeface getFont() {
        return mTypeFace;
    }

    /**
     * Get a generic Color
     *
     * @param colorRef
     * @return int color
     */
    public int getColorFromName(String colorRef) {

        int toReturn = DEFAULT_HORRIBLE_COLOR;

        // colorRef must not be null. Table keys must be uppercase, because "primary" is looked up
        // as "PRIMARY".
        String lKey = colorRef.toUpperCase(Locale.ROOT);
        if (colors != null) {
            String value = colors.get(lKey);
            if (value == null) {
                new Exception(colorRef + " color not found").printStackTrace();
                return toReturn;
            }
            // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
            // color.
            toReturn = Color.parseColor(value);
        }else
            Log.e(LOG_TAG, "getColorFromName Color Ref="+lKey+ " value=???");

        return toReturn;
    }



}
