/*
 * Realm-stored key/value pair of two strings. The key is the primary key, so each key identifies
 * at most one stored entry.
 */
package com.galnovio.dataprovider.data.common;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class DatabaseEntry extends RealmObject {
    @PrimaryKey
    private String key;
    private String item;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
