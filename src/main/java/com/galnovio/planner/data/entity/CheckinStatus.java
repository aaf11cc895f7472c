/*
 * Groups three lists of strings under one primary-key id: checked, not checked and validated. Each
 * string is wrapped in a RealmCString so that Realm can store the list. Gson reads and writes each
 * field through ArrayToStringTypeAdapter rather than its default list handling.
 */
package com.galnovio.planner.data.entity;

import com.google.gson.annotations.JsonAdapter;
import com.galnovio.planner.data.utils.RealmParserUtil;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CheckinStatus extends RealmObject {

    @PrimaryKey
    private String id;
    /**
     * The adapter replaces Gson's handling for this field only, so all three lists need the
     * annotation to be parsed the same way.
     */
    @JsonAdapter(RealmParserUtil.ArrayToStringTypeAdapter.class)
    private RealmList<RealmCString> checked;
    @JsonAdapter(RealmParserUtil.ArrayToStringTypeAdapter.class)
    private RealmList<RealmCString> notchecked;
    @JsonAdapter(RealmParserUtil.ArrayToStringTypeAdapter.class)
    private RealmList<RealmCString> validated;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RealmList<RealmCString> getChecked() {
        return checked;
    }

    public void setChecked(RealmList<RealmCString> checked) {
        this.checked = checked;
    }

    public RealmList<RealmCString> getNotchecked() {
        return notchecked;
    }

    public void setNotchecked(RealmList<RealmCString> notchecked) {
        this.notchecked = notchecked;
    }

    public RealmList<RealmCString> getValidated() {
        return validated;
    }

    public void setValidated(RealmList<RealmCString> validated) {
        this.validated = validated;
    }
}
