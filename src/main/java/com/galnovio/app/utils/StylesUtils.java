/*
 * Builds the app's color styles from the data provider and picks toolbar colors per section.
 * initStyle puts each element style that has a color into a name-to-color map, uppercased and
 * normalized, and passes it to MAStyle. getToolbarColor prefers the section's own nav bar color
 * and otherwise falls back to the app-wide nav bar background color.
 */
package com.galnovio.app.utils;

import android.content.Context;
import android.graphics.Color;

import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.ElementStyle;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.MAStyle;
import com.galnovio.genericui.MAStyleConfig;
import com.galnovio.genericui.exception.ConfigException;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.ElementNameEnum;

import java.util.HashMap;
import java.util.Map;

public class StylesUtils {
    private final static String LOG_TAG = StylesUtils.class.getSimpleName();

    public static void initStyle(Context context) {
        Log.d(LOG_TAG, "Réinitialisation des styles ...");
        long startTime = System.currentTimeMillis();
        Map<String, String> colorGalnovioList = new HashMap<>();
        for (ElementStyle elementStyle : DataProvider.getInstance().getAllElementStyle()) {
            // Styles with a null or empty color are left out of the map. If two styles share a
            // name, the later one overwrites the earlier.
            if (elementStyle.getColor() != null && elementStyle.getColor().length() > 0) {
                colorGalnovioList.put(elementStyle.getName(), ColorUtils.normalizeColor(elementStyle.getColor().toUpperCase()));
            }
        }

        MAStyleConfig config = new MAStyleConfig();
        config.colors = colorGalnovioList;
        try {
            MAStyle.getInstance().init(context, config);
        } catch (ConfigException e2) {
            e2.printStackTrace();
        }
        // Elapsed milliseconds divided by 1000.0 gives seconds, so 250 ms logs "0.25sec".
        Log.d(LOG_TAG, "Réinitialisation des styles ... durée = " + (System.currentTimeMillis() - startTime) / 1000.0 + "sec");
    }

    /**
     * Nous recuperons la couleur pour la toolbar via la couleur defini pour la section sinon on prendra la couleur de galnovio
     */
    public static int getToolbarColor(Section section) {
        // Needs a non-null section, since its id is read here.
        String color = DataProvider.getInstance().getDSProvider().getSectionNavBarColor(section.getId());
        if (TextUtils.isEmpty(color)) {
            return com.galnovio.dataprovider.StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_NAVBAR_BACK);
        } else {
            // Color.parseColor throws IllegalArgumentException if the normalized string is not a
            // color it can parse.
            return Color.parseColor(ColorUtils.normalizeColor(color));
        }
    }
}
