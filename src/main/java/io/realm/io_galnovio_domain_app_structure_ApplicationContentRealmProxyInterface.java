/*
 * Accessor pairs for an application's content: RealmLists of sections, popups and QR codes, and
 * one link to a Datasource.
 */
package io.realm;

import io.galnovio.domain.app.content.CommonSwContent;
import io.galnovio.domain.app.content.Qrcode;
import io.galnovio.domain.app.content.Section;
import io.galnovio.domain.app.datasource.Datasource;

public interface io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public RealmList<Section> realmGet$sections();
    public void realmSet$sections(RealmList<Section> value);
    public RealmList<CommonSwContent> realmGet$popups();
    public void realmSet$popups(RealmList<CommonSwContent> value);
    public RealmList<Qrcode> realmGet$qrCodes();
    public void realmSet$qrCodes(RealmList<Qrcode> value);
    /**
     * datasources is a single Datasource link despite its plural name, and that Datasource holds
     * the per-kind lists itself.
     */
    public Datasource realmGet$datasources();
    public void realmSet$datasources(Datasource value);
}
