/*
 * Accessor pairs for a planner data source. It has the same id, group, user, POI, urlMS, name,
 * type, category, key and typeDS fields as the form and resource sources, plus planner-specific
 * fields.
 */
package io.realm;

public interface io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface {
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
     * duration is a primitive long, so an unset value reads as 0; the planner id, type, version
     * and name that follow are strings.
     */
    public long realmGet$duration();
    public void realmSet$duration(long value);
    public String realmGet$plannerId();
    public void realmSet$plannerId(String value);
    public String realmGet$plannerType();
    public void realmSet$plannerType(String value);
    public String realmGet$plannerVersion();
    public void realmSet$plannerVersion(String value);
    public String realmGet$plannerName();
    public void realmSet$plannerName(String value);
}
