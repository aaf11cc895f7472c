/*
 * Declares accessor pairs for Links. id and sectionId are primitive longs and can't be null, and
 * name is a String that can be.
 */
package io.realm;

public interface io_galnovio_domain_app_commons_LinksRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public long realmGet$sectionId();
    public void realmSet$sectionId(long value);
}
