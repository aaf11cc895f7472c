/*
 * Turns a UI element's configured style into a color int. The element name is looked up through
 * the DataProvider singleton, and the style's color value is converted by
 * ColorUtils.getGalnovioColor.
 */
package com.galnovio.dataprovider;

import android.support.annotation.NonNull;

import com.galnovio.dataprovider.data.response.ElementStyle;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.datatype.ElementNameEnum;

public class StylesUtils {

    public static int getGalnovioColor(ElementNameEnum elementName) {
        ElementStyle style = DataProvider.getInstance().getStyle(elementName);
        return getGalnovioColor(style);
    }

    public static int getGalnovioColor(@NonNull ElementStyle style) {
        return ColorUtils.getGalnovioColor(style.getColor());
    }

}
