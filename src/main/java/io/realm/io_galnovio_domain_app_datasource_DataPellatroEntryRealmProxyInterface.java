package io.realm;

/**
 * Proxy accessors for DataPellatroEntry: an id, a string identifier and a primitive boolean display
 * flag.
 */
public interface io_galnovio_domain_app_datasource_DataPellatroEntryRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$identifier();
    public void realmSet$identifier(String value);
    public boolean realmGet$display();
    public void realmSet$display(boolean value);
}
