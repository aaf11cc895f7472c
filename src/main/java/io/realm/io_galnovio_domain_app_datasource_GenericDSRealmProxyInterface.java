/*
 * Accessor pairs for a generic data source, carrying only a long id and the name, urlMS, type,
 * apiKey and secretKey strings, without the group, user, POI or category fields.
 */
package io.realm;

public interface io_galnovio_domain_app_datasource_GenericDSRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$urlMS();
    public void realmSet$urlMS(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$apiKey();
    public void realmSet$apiKey(String value);
    public String realmGet$secretKey();
    public void realmSet$secretKey(String value);
}
