/*
 * Accessor pairs for a form data source: a long id, a long refreshForms, and the strings idGroup,
 * idUser, idPoi, urlMS, name, type, category, apiKey, secretKey and typeDS.
 */
package io.realm;

public interface io_galnovio_domain_app_datasource_FormDSRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$idGroup();
    public void realmSet$idGroup(String value);
    public String realmGet$idUser();
    public void realmSet$idUser(String value);
    public String realmGet$idPoi();
    public void realmSet$idPoi(String value);
    public String realmGet$urlMS();
    public void realmSet$urlMS(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$apiKey();
    public void realmSet$apiKey(String value);
    public String realmGet$secretKey();
    public void realmSet$secretKey(String value);
    public String realmGet$typeDS();
    public void realmSet$typeDS(String value);
    /**
     * refreshForms is a primitive long, so an unset value reads as 0 rather than null.
     */
    public long realmGet$refreshForms();
    public void realmSet$refreshForms(long value);
}
