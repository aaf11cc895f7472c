/*
 * Accessor pairs for a data file record: realmGet$list returns the linked DataFileEntry records as
 * a RealmList, alongside a long id, a label and a datasourceType string.
 */
package io.realm;

import io.galnovio.domain.app.datasource.DataFileEntry;

public interface io_galnovio_domain_app_datasource_DataFileRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public RealmList<DataFileEntry> realmGet$list();
    public void realmSet$list(RealmList<DataFileEntry> value);
    public String realmGet$datasourceType();
    public void realmSet$datasourceType(String value);
}
