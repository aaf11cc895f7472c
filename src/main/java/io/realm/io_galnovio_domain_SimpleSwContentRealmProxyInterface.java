/*
 * Declares accessor pairs for each SimpleSwContent property. The String properties may be null.
 * modification is a primitive long and w and h are primitive ints, so those three can't be null.
 */
package io.realm;

public interface io_galnovio_domain_SimpleSwContentRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$filename();
    public void realmSet$filename(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$thumbnailUrl();
    public void realmSet$thumbnailUrl(String value);
    /**
     * modification is a primitive long, so a getter always yields a number and never null.
     */
    public long realmGet$modification();
    public void realmSet$modification(long value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$layoutPosition();
    public void realmSet$layoutPosition(String value);
    public int realmGet$w();
    public void realmSet$w(int value);
    public int realmGet$h();
    public void realmSet$h(int value);
    public String realmGet$aspect();
    public void realmSet$aspect(String value);
}
