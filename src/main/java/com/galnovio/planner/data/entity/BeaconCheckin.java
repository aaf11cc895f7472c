/*
 * Stores one beacon entry, given by its major and minor strings, with a flag for whether it is
 * required. Realm keeps it inside the beacon lists of Detectors and LocalCheckinInfo.
 */
package com.galnovio.planner.data.entity;

import io.realm.RealmObject;

public class BeaconCheckin extends RealmObject {

    private String id;
    private String major;
    private String minor;
    private Boolean mandatory;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    /**
     * The field is a Boolean that starts null, and this getter unboxes it to a boolean, so the
     * flag must be set before it is read.
     */
    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    @Override
    public String toString() {
        return "BeaconCheckin{" +
            "id='" + id + '\'' +
            ", major='" + major + '\'' +
            ", minor='" + minor + '\'' +
            ", mandatory=" + mandatory +
            '}';
    }
}
