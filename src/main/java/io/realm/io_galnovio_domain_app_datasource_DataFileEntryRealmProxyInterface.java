/*
 * Declares the accessor pairs Realm's proxy for a data file entry implements, reading and writing
 * its long id, filename, contentUrl, datasourceType and a long modification value.
 */
package io.realm;

public interface io_galnovio_domain_app_datasource_DataFileEntryRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$filename();
    public void realmSet$filename(String value);
    public String realmGet$contentUrl();
    public void realmSet$contentUrl(String value);
    public String realmGet$datasourceType();
    public void realmSet$datasourceType(String value);
    public long realmGet$modification();
    public void realmSet$modification(long value);
}
