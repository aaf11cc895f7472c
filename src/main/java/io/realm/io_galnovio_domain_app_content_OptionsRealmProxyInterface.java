/*
 * Declares paired realmGet$ and realmSet$ accessors for each option value. Code holding an object
 * of this interface type reads and writes the map, display and toggle settings through these
 * methods rather than through fields.
 */
package io.realm;

public interface io_galnovio_domain_app_content_OptionsRealmProxyInterface {
    public double realmGet$mapPitch();
    public void realmSet$mapPitch(double value);
    public String realmGet$pellatroStyleUrl();
    public void realmSet$pellatroStyleUrl(String value);
    public String realmGet$googleMapsStyle();
    public void realmSet$googleMapsStyle(String value);
    public boolean realmGet$useQRCodeLocation();
    public void realmSet$useQRCodeLocation(boolean value);
    /**
     * Unlike the primitive map pitch and the boolean flags, the default zoom is a boxed Double, so
     * its getter may return null and callers must check before unboxing.
     */
    public Double realmGet$defaultZoom();
    public void realmSet$defaultZoom(Double value);
    public boolean realmGet$swipable();
    public void realmSet$swipable(boolean value);
    public boolean realmGet$fullscreen();
    public void realmSet$fullscreen(boolean value);
    public boolean realmGet$showFullFloorsList();
    public void realmSet$showFullFloorsList(boolean value);
    public boolean realmGet$showDots();
    public void realmSet$showDots(boolean value);
    public boolean realmGet$showSkipOnEnd();
    public void realmSet$showSkipOnEnd(boolean value);
    public boolean realmGet$skip();
    public void realmSet$skip(boolean value);
    public boolean realmGet$showCalendar();
    public void realmSet$showCalendar(boolean value);
    public boolean realmGet$showLogin();
    public void realmSet$showLogin(boolean value);
    public boolean realmGet$showTrendings();
    public void realmSet$showTrendings(boolean value);
    public boolean realmGet$meetMe();
    public void realmSet$meetMe(boolean value);
    /**
     * Font size is a primitive int and cannot be null; each setter here takes the same type that
     * its getter returns.
     */
    public int realmGet$templateTitleFontSize();
    public void realmSet$templateTitleFontSize(int value);
}
