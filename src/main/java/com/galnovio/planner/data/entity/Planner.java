/*
 * Stores one planner under its primary-key id, with a category name, two further ids (extId and
 * appId) and the list of its Timeslot objects, which Realm keeps as a to-many link.
 */
package com.galnovio.planner.data.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Planner extends RealmObject{

    @PrimaryKey
    private String id;
    private String categoryName;
    private String extId;
    private String appId;
    /**
     * On an object not yet stored in Realm, this stays null until setTimeslots is called.
     */
    private RealmList<Timeslot> timeslots;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public RealmList<Timeslot> getTimeslots() {
        return timeslots;
    }

    public void setTimeslots(RealmList<Timeslot> timeslots) {
        this.timeslots = timeslots;
    }
}
