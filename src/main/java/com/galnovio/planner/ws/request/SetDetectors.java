/*
 * Detector data attached to a check-in: a list of beacon readings and one audio item, either of
 * which may be null when nothing was detected.
 */
package com.galnovio.planner.ws.request;

import java.util.List;

public class SetDetectors {
    private List<SetBeaconCheckin> beacons;
    private SetDetectorsAudio audio;

    public List<SetBeaconCheckin> getBeacons() {
        return beacons;
    }

    public void setBeacons(List<SetBeaconCheckin> beacons) {
        this.beacons = beacons;
    }

    public SetDetectorsAudio getAudio() {
        return audio;
    }

    public void setAudio(SetDetectorsAudio audio) {
        this.audio = audio;
    }

}
