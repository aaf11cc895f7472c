/*
 * Wraps one string in a Realm object so that lists of strings, such as those in CheckinStatus, can
 * be stored.
 */
package com.galnovio.planner.data.entity;

import io.realm.RealmObject;

public class RealmCString  extends RealmObject {


    private String val;

    public RealmCString() {
    }

    public RealmCString(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
