/*
 * Wraps one long value in a Realm object so it can be placed in a RealmList; if it is never set,
 * it holds 0.
 */
package com.galnovio.planner.data.entity;

import io.realm.RealmObject;

public class RealmCLong  extends RealmObject {

    private long val;

    public RealmCLong() {
    }

    public RealmCLong(long val) {
        this.val = val;
    }

    public long getVal() {
        return val;
    }

    public void setVal(long val) {
        this.val = val;
    }
}
