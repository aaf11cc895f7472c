/*
 * Accessor pairs for a chat room tag: a long id and one tag string.
 */
package io.realm;

public interface io_galnovio_domain_app_datasource_beans_ChatRoomTagRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
}
