/*
 * Bundles the detection inputs attached to a Checkin: a list of beacons and two DetectorsAudio
 * links, one for audio and one for sign. Each of the two links carries an id and a mandatory flag.
 */
package com.galnovio.planner.data.entity;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Detectors extends RealmObject {

    private RealmList<BeaconCheckin> beacons;
    private DetectorsAudio audio;
    private DetectorsAudio sign;

    public RealmList<BeaconCheckin> getBeacons() {
        return beacons;
    }

    public void setBeacons(RealmList<BeaconCheckin> beacons) {
        this.beacons = beacons;
    }

    public DetectorsAudio getAudio() {
        return audio;
    }

    public void setAudio(DetectorsAudio audio) {
        this.audio = audio;
    }

    public DetectorsAudio getSign() {
        return sign;
    }

    public void setSign(DetectorsAudio sign) {
        this.sign = sign;
    }
}
