package io.pellatro.mapwizesdk.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Icon returned by the API, kept as its key plus an image that may be a data URI.
 */
public class PellatroIcon {

    private String iconKey;
    private String iconBase64;

    PellatroIcon(String iconKey, String iconBase64) {
        this.iconKey = iconKey;
        this.iconBase64 = iconBase64;
    }

    /**
     * Get a bitmap of the icon
     * @return bitmap
     *
     */
    public Bitmap getBitmap() {
        if (iconBase64 == null) {
            return null;
        }
        // Everything after "base64," is decoded as the image data. If that marker is missing,
        // the whole string is decoded as plain base64.
        int startOfIconData = iconBase64.indexOf("base64,") < 0 ? 0 : iconBase64.indexOf("base64,") + 7;
        byte[] decodedString = Base64.decode(iconBase64.substring(startOfIconData), Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a supported image format.
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * Get the icon bitmap in raw base64
     * @return Raw base64 value
     */
    public String getIconBase64() {
        return iconBase64;
    }

    /**
     * Get the key of the icon
     * @return icon key
     *
     */
    public String getIconKey() {
        return iconKey;
    }
}
