/*
 * Body for submitting a check-in at a given poi. The argument constructor fills only the parts
 * whose inputs are present: detectors is always created but may be empty, while services and
 * validators stay null unless a timeslot or a checked payment flag is given. The no-argument
 * constructor leaves every field null for the setters to fill.
 */
package com.galnovio.planner.ws.request;

import com.galnovio.planner.data.entity.BeaconCheckin;

import java.util.ArrayList;
import java.util.List;

public class SetCheckinRequest {
    private String reason;
    private String userId;
    private String poi;
    private SetDetectors detectors;
    private Services services;
    private SetValidators validators;

    public SetCheckinRequest(){}

    /**
     *
     * @param poi
     * @param beacons can be null, so no beacon sent for checkin
     * @param audio can be null, so no audio sent for checkin
     */
    public SetCheckinRequest(String timeslot, String poi, List<BeaconCheckin> beacons, String audio, boolean payFormationChecked){
        this.poi = poi;
        // Created unconditionally, so a request built this way always carries a detectors object,
        // even with no audio and no beacons.
        detectors = new SetDetectors();
        if(audio != null){
            detectors.setAudio(new SetDetectorsAudio(audio));
        }
        // An empty list is treated like null and leaves beacons unset rather than sending an empty
        // array; each entry is converted with SetBeaconCheckin.from.
        if(beacons != null && beacons.size() > 0){
            List<SetBeaconCheckin> lstBeacons = new ArrayList<>();
            for(BeaconCheckin beacon : beacons){
                lstBeacons.add(SetBeaconCheckin.from(beacon));
            }
            detectors.setBeacons(lstBeacons);
        }
        // A null timeslot leaves services null rather than holding a services object with no
        // timeslot.
        if(timeslot != null){
            services = new Services();
            services.setTimeslot(timeslot);
        }
        // When true, validators.sign gets a type whose value is true; when false, validators stays
        // null instead of carrying a false value.
        if(payFormationChecked){
            validators = new SetValidators();
            SetValidatorType type = new SetValidatorType();
            type.setValue(true);
            validators.setSign(type);
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public SetDetectors getDetectors() {
        return detectors;
    }

    public void setDetectors(SetDetectors detectors) {
        this.detectors = detectors;
    }

    public Services getServices() {
        return services;
    }

    public void setServices(Services services) {
        this.services = services;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
