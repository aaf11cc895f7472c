/*
 * Models the content of one application as a Realm object: RealmList collections of beacons, popup
 * contents, QR codes and sections, plus one Datasource link, all under a long primary key. The
 * accessors hand the stored lists and link back and forth by reference.
 */
package com.galnovio.dataprovider.data.response;

import com.galnovio.dataprovider.data.common.Qrcode;
import com.galnovio.dataprovider.data.response.datasource.Datasource;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * DTO. ApplicationContent. Application model, persisted with Realm.
 */
public class ApplicationContent extends RealmObject {

    /**
     * Realm primary key; saving another ApplicationContent with the same id targets the same row.
     */
    @PrimaryKey
    private long id;


    /**
     * Each RealmList field is null on a freshly constructed object until its setter assigns it, so
     * callers must check before iterating.
     */
    private RealmList<Beacon> beacons;

    private RealmList<CommonSwContent> popups;

    private RealmList<Qrcode> qrCodes;

    private RealmList<Section> sections;

    /**
     * A single Datasource link, not a list, even though the field and accessors use a plural name.
     */
    private Datasource datasources;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RealmList<Beacon> getBeacons() {
        return beacons;
    }

    public void setBeacons(RealmList<Beacon> beacons) {
        this.beacons = beacons;
    }

    public RealmList<CommonSwContent> getPopups() {
        return popups;
    }

    public void setPopups(RealmList<CommonSwContent> popups) {
        this.popups = popups;
    }

    public RealmList<Qrcode> getQrCodes() {
        return qrCodes;
    }

    public void setQrCodes(RealmList<Qrcode> qrCodes) {
        this.qrCodes = qrCodes;
    }

    public RealmList<Section> getSections() {
        return sections;
    }

    public void setSections(RealmList<Section> sections) {
        this.sections = sections;
    }

    public Datasource getDatasources() {
        return datasources;
    }

    public void setDatasources(Datasource datasources) {
        this.datasources = datasources;
    }

}
