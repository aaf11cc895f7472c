/*
 * Declares accessor pairs for ElementStyle. The id is a boxed Long that may be null, and name and
 * color are Strings.
 */
package io.realm;

public interface io_galnovio_domain_app_commons_ElementStyleRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
}
