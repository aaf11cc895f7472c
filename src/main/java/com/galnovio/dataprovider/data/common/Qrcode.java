/*
 * Realm-stored record that holds a name, a code string and an action string under a unique id,
 * with plain getters and setters.
 */
package com.galnovio.dataprovider.data.common;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Qrcode extends RealmObject {
    /**
     * Primary key: two Qrcode objects with the same id cannot both be stored in Realm.
     */
    @PrimaryKey
    private long id;
    private String name;
    private String code;
    private String action;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getAction() {
        return action;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
