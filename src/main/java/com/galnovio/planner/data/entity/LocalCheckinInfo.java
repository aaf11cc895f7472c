/*
 * Records a check-in made on the device for one timeslot, with fields that track its sync. It
 * keeps the beacons, audio code and signature path that were gathered, which of those inputs were
 * mandatory, and when the check-in happened. The full constructor fills everything from the
 * captured data and starts syncState at 0. Realm keys the record by timeslot id.
 */
package com.galnovio.planner.data.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class LocalCheckinInfo extends RealmObject {


    /**
     * Because timeslotId is the primary key, at most one record per timeslot can be stored.
     */
    @PrimaryKey
    private String timeslotId;

    private RealmList<BeaconCheckin> beacons;
    private String audioCode;
    private String checkinId;
    private String signaturePath;

    private boolean isAudioMandatory;
    private boolean isBeaconMandatory;
    private boolean isSignatureMandatory;


    /**
     * The constructor sets timeCheckin but not timeSync, so timeSync stays at 0 until setTimeSync
     * is called.
     */
    private long timeCheckin;
    private long timeSync;
    private long idConfig;

    /**
     * The constructor starts this at 0, and within this class only setSyncState changes it.
     */
    private int syncState;


    /**
     * Realm needs this no-argument constructor to create instances, and every field keeps its
     * default value.
     */
    public LocalCheckinInfo() {
    }

    public LocalCheckinInfo(long idConfig, String checkinId, String currentTimeslotId, List<BeaconCheckin> checkinsBeacon,
                            String audioCode, String signaturePath,
                            long timeCheckin, boolean isAudioMandatory, boolean isBeaconMandatory, boolean isSignatureMandatory) {
        this.timeslotId = currentTimeslotId;
        this.checkinId = checkinId;

        // The list is created every time, so it is non-null right after this constructor. A null
        // or empty input leaves it empty, and any given beacons are copied into it rather than
        // keeping the caller's list.
        this.beacons = new RealmList<>();
        if (checkinsBeacon != null && checkinsBeacon.size() > 0) {
            this.beacons.addAll(checkinsBeacon);
        }


        this.audioCode = audioCode;

        this.signaturePath = signaturePath;
        this.timeCheckin = timeCheckin;
        this.isAudioMandatory = isAudioMandatory;
        this.isBeaconMandatory = isBeaconMandatory;
        this.isSignatureMandatory = isSignatureMandatory;

        this.idConfig = idConfig;
        this.syncState = 0;
    }

    public RealmList<BeaconCheckin> getBeacons() {
        return beacons;
    }

    public void setBeacons(RealmList<BeaconCheckin> beacons) {
        this.beacons = beacons;
    }

    public String getAudioCode() {
        return audioCode;
    }

    public void setAudioCode(String audioCode) {
        this.audioCode = audioCode;
    }

    public long getTimeCheckin() {
        return timeCheckin;
    }

    public void setTimeCheckin(long timeCheckin) {
        this.timeCheckin = timeCheckin;
    }

    public String getTimeslotId() {
        return timeslotId;
    }

    public void setTimeslotId(String currentTimeslotId) {
        this.timeslotId = currentTimeslotId;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public long getTimeSync() {
        return timeSync;
    }

    public void setTimeSync(long timeSync) {
        this.timeSync = timeSync;
    }

    public long getIdConfig() {
        return idConfig;
    }

    public void setIdConfig(long idConfig) {
        this.idConfig = idConfig;
    }

    public String getCheckinId() {
        return checkinId;
    }

    public void setCheckinId(String checkinId) {
        this.checkinId = checkinId;
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public void setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
    }

    public boolean isAudioMandatory() {
        return isAudioMandatory;
    }

    public void setAudioMandatory(boolean audioMandatory) {
        isAudioMandatory = audioMandatory;
    }

    public boolean isBeaconMandatory() {
        return isBeaconMandatory;
    }

    public void setBeaconMandatory(boolean beaconMandatory) {
        isBeaconMandatory = beaconMandatory;
    }

    public boolean isSignatureMandatory() {
        return isSignatureMandatory;
    }

    public void setSignatureMandatory(boolean signatureMandatory) {
        isSignatureMandatory = signatureMandatory;
    }
}
