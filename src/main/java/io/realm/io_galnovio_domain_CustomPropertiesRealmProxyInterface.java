/*
 * Declares accessor pairs for the three String properties id, key and textValue. Each getter can
 * return null.
 */
package io.realm;

public interface io_galnovio_domain_CustomPropertiesRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$textValue();
    public void realmSet$textValue(String value);
}
