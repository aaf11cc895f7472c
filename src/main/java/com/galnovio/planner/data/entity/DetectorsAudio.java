/*
 * Holds an id and a mandatory flag. Realm needs the empty constructor, and the one-argument
 * constructor sets only the id, which leaves mandatory false.
 */
package com.galnovio.planner.data.entity;

import io.realm.RealmObject;

public class DetectorsAudio extends RealmObject {

    private String id;
    private boolean mandatory;

    public DetectorsAudio() {
    }

    public DetectorsAudio(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
