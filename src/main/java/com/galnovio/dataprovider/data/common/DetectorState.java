/*
 * Realm-stored record that holds a name, a long lastDetect value and an int nbDetect under a
 * unique id, with plain getters and setters.
 */
package com.galnovio.dataprovider.data.common;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DetectorState extends RealmObject {
    @PrimaryKey
    private long id;
    private String name;
    private long lastDetect;
    private int nbDetect;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads from the
     * database.
     */
    public DetectorState() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLastDetect() {
        return lastDetect;
    }

    public void setLastDetect(long lastDetect) {
        this.lastDetect = lastDetect;
    }

    public int getNbDetect() {
        return nbDetect;
    }

    public void setNbDetect(int nbDetect) {
        this.nbDetect = nbDetect;
    }
}
