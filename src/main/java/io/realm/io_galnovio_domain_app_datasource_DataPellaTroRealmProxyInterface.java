package io.realm;

import io.galnovio.domain.app.datasource.DataPellatroEntry;

/**
 * Proxy accessors for DataPellaTro; pellaTroPois is a RealmList of DataPellatroEntry, while
 * polstarApiKey and universId are plain strings.
 */
public interface io_galnovio_domain_app_datasource_DataPellaTroRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public String realmGet$datasourceType();
    public void realmSet$datasourceType(String value);
    public RealmList<DataPellatroEntry> realmGet$pellaTroPois();
    public void realmSet$pellaTroPois(RealmList<DataPellatroEntry> value);
    public String realmGet$polstarApiKey();
    public void realmSet$polstarApiKey(String value);
    public String realmGet$universId();
    public void realmSet$universId(String value);
}
