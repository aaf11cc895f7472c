/*
 * Holds one beacon detection as two long values, a beacon id and a date, each zero until its
 * setter runs.
 */
package com.galnovio.dataprovider.data.request;

/**
 *
 * DTO
 */
public class BeaconDetect {

    private long beaconId;

    private long date;


    public long getBeaconId() {
        return beaconId;
    }

    public void setBeaconId(long beaconId) {
        this.beaconId = beaconId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

}
