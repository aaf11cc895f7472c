package io.realm;

/**
 * Proxy accessors for DataPellaTroLink, holding only a numeric id and a numeric poiId.
 */
public interface io_galnovio_domain_app_datasource_DataPellaTroLinkRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$poiId();
    public void realmSet$poiId(long value);
}
