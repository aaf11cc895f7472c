/*
 * Resolves a place's display name: it starts from the base name and replaces it with the title of
 * any translation whose language matches the device's default language, ignoring case, so the last
 * match wins.
 */
package com.galnovio.app.fragment.pellatro;

import io.pellatro.pellatro.MWZPlace;
import io.pellatro.pellatro.MWZTranslation;

import java.util.Locale;

public class MWUtils {

    public static String getNamePlace(MWZPlace place){
        String attachedPlaceName = place.getName();
        if (place.getTranslations() != null) {
            String locale = Locale.getDefault().getLanguage();
            for (MWZTranslation t : place.getTranslations()) {
                if (locale.equalsIgnoreCase(t.getLanguage())) {
                    attachedPlaceName = t.getTitle();
                }
            }
        }
        return attachedPlaceName;
    }
}
