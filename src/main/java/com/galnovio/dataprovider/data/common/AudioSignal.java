/*
 * Realm-stored record that pairs a name and a signal string with a list of BeaconAction entries,
 * keyed by a unique id.
 */
package com.galnovio.dataprovider.data.common;

import com.galnovio.dataprovider.data.response.BeaconAction;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AudioSignal extends RealmObject {
    /**
     * Realm primary key: each stored AudioSignal needs a distinct id.
     */
    @PrimaryKey
    private long id;
    private String name;
    /**
     * Realm-managed list, and its BeaconAction elements are stored as their own Realm objects.
     */
    private RealmList<BeaconAction> actions;
    private String signal;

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

    public RealmList<BeaconAction> getActions() {
        return actions;
    }

    public void setActions(RealmList<BeaconAction> actions) {
        this.actions = actions;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }
}
