/*
 * Declares accessor pairs for ItemsMediasContent: two String properties, id and type, plus medias,
 * a list of linked SimpleSwContent objects.
 */
package io.realm;

import io.galnovio.domain.SimpleSwContent;

public interface io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public RealmList<SimpleSwContent> realmGet$medias();
    public void realmSet$medias(RealmList<SimpleSwContent> value);
}
