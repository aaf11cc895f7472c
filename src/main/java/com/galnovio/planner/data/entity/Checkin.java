/*
 * Represents one check-in record for a timeslot as Realm stores it. It holds the time window,
 * whether the check-in was done, when and by whom, an optional comment, the detectors it uses and
 * its validation state. It refers to its timeslot by an id string, not by a Realm link. Detectors
 * and Validators are embedded as linked objects.
 */
package com.galnovio.planner.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Checkin extends RealmObject {

    /**
     * Realm keys records by this id and keeps it unique, so two check-ins with the same id cannot
     * both be stored.
     */
    @PrimaryKey
    private String id;
    /**
     * A plain id string that matches a timeslot; being a String, it is not checked by Realm
     * against any stored timeslot.
     */
    private String timeslotId;

    private boolean checked;
    private String poi;
    private Date startDate;
    private Date endDate;

    private Date checkinAt;
    private String checkinBy;
    private String comment;

    /**
     * This is null until it is set, and Realm saves the linked Detectors as an object of its own.
     */
    private Detectors detectors;

    /**
     * validated is the flag and validators holds the linked details; each is set on its own, so
     * nothing here keeps the two in agreement.
     */
    private boolean validated;
    private Validators validators;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTimeslotId() {
        return timeslotId;
    }

    public void setTimeslotId(String timeslotId) {
        this.timeslotId = timeslotId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public Date getCheckinAt() {
        return checkinAt;
    }

    public void setCheckinAt(Date checkinAt) {
        this.checkinAt = checkinAt;
    }

    public String getCheckinBy() {
        return checkinBy;
    }

    public void setCheckinBy(String checkinBy) {
        this.checkinBy = checkinBy;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Detectors getDetectors() {
        return detectors;
    }

    public void setDetectors(Detectors detectors) {
        this.detectors = detectors;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    public Validators getValidators() {
        return validators;
    }

    public void setValidators(Validators validators) {
        this.validators = validators;
    }

    @Override
    public String toString() {
        return "Checkin{" +
            "id='" + id + '\'' +
            ", timeslotId='" + timeslotId + '\'' +
            ", checked=" + checked +
            ", poi='" + poi + '\'' +
            ", startDate=" + startDate +
            ", checkinAt=" + checkinAt +
            ", checkinBy='" + checkinBy + '\'' +
            ", comment='" + comment + '\'' +
            ", detectors=" + detectors +
            '}';
    }
}
