package io.realm;

import java.util.Date;

/**
 * Proxy accessors for ApplicationPlayerData: a boxed Long id, a primitive cgu flag and a cguAccept
 * Date that may be null.
 */
public interface io_galnovio_domain_app_structure_ApplicationPlayerDataRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public boolean realmGet$cgu();
    public void realmSet$cgu(boolean value);
    public Date realmGet$cguAccept();
    public void realmSet$cguAccept(Date value);
}
