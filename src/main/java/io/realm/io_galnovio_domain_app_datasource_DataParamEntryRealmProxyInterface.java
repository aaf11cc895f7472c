/*
 * Accessor pairs for a parameter entry with a long id and four strings, name, param, scope and
 * value, each read and written through its own get/set pair.
 */
package io.realm;

public interface io_galnovio_domain_app_datasource_DataParamEntryRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$param();
    public void realmSet$param(String value);
    public String realmGet$scope();
    public void realmSet$scope(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
