package com.talnolio.sdk.bluetoothle.emitter;

import com.talnolio.sdk.common.sampling.SampleFilter;

/**
 * Holds the rssi {@link SampleFilter} and the last update time
 * for a specific emitter
 */
public class EmitterLog {
    private Emitter emitter;
    private final SampleFilter rssiFilter;
    /**
     * Stays 0 until the first update; EmitterRangeImpl calls update right after creating a log, so
     * expiry never compares against that zero.
     */
    private long lastUpdateTime;
    private int latestRssi;

    public EmitterLog(Emitter emitter, SampleFilter rssiFilter) {
        this.emitter = emitter;
        this.rssiFilter = rssiFilter;
    }

    public void update(int rssi) {
        this.lastUpdateTime = System.currentTimeMillis();
        this.latestRssi = rssi;
        // Each sample reaches the filter as it arrives, so getFilteredRssi reflects every update
        // while getLatestRssi keeps only the newest.
        this.rssiFilter.addSample(rssi);
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getLatestRssi() {
        return latestRssi;
    }

    public float getFilteredRssi() {
        return rssiFilter.getFilteredValue();
    }

    public Emitter getEmitter() {
        return emitter;
    }
}
