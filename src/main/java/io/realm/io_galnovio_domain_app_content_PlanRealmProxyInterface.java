/*
 * Declares get/set accessor pairs for a plan's id, name, height, width, plan content, zones and
 * order; the plan links to one SimpleSwContent and a list of Zone objects.
 */
package io.realm;

import io.galnovio.domain.SimpleSwContent;
import io.galnovio.domain.app.content.Zone;

public interface io_galnovio_domain_app_content_PlanRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$height();
    public void realmSet$height(int value);
    public int realmGet$width();
    public void realmSet$width(int value);
    public SimpleSwContent realmGet$planUrl();
    public void realmSet$planUrl(SimpleSwContent value);
    /**
     * Zones are held in a RealmList, Realm's list type for linked objects, rather than a plain
     * Java list.
     */
    public RealmList<Zone> realmGet$zones();
    public void realmSet$zones(RealmList<Zone> value);
    public int realmGet$order();
    public void realmSet$order(int value);
}
