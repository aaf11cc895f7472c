/*
 * Declares accessor pairs for ActionGamo. id is a primitive long and position a primitive int, so
 * neither can be null; the String properties can be.
 */
package io.realm;

public interface io_galnovio_domain_app_commons_ActionGamoRealmProxyInterface {
    /**
     * A primitive long, so this getter never returns null.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$action();
    public void realmSet$action(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$backgroundColor();
    public void realmSet$backgroundColor(String value);
    public String realmGet$dimension();
    public void realmSet$dimension(String value);
    public int realmGet$position();
    public void realmSet$position(int value);
}
