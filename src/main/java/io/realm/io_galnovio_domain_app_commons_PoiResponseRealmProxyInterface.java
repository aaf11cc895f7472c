/*
 * Declares accessor pairs for PoiResponse. These cover the String descriptions, the coordinates as
 * primitive doubles and a single linked SimpleSwContent icon, along with the id properties and an
 * active flag. The primitive properties can't be null, while the String properties and the icon
 * link can be.
 */
package io.realm;

import io.galnovio.domain.SimpleSwContent;

public interface io_galnovio_domain_app_commons_PoiResponseRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$subtitle();
    public void realmSet$subtitle(String value);
    public String realmGet$urlImage();
    public void realmSet$urlImage(String value);
    /**
     * latitude and longitude are primitive doubles, so a position can't be marked absent with
     * null.
     */
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public String realmGet$pellatroPlace();
    public void realmSet$pellatroPlace(String value);
    public String realmGet$pellatroAlias();
    public void realmSet$pellatroAlias(String value);
    public long realmGet$pellatroId();
    public void realmSet$pellatroId(long value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$mediaName();
    public void realmSet$mediaName(String value);
    public String realmGet$action();
    public void realmSet$action(String value);
    /**
     * icon is a link to one SimpleSwContent object, not a String like urlImage.
     */
    public SimpleSwContent realmGet$icon();
    public void realmSet$icon(SimpleSwContent value);
    /**
     * id and pellatroId are primitive longs, so neither can be null.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * active is a primitive boolean, so it is always true or false.
     */
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
}
