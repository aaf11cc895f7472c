/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): how far an
 * offline download has come.
 */
package com.mapbox.mapboxsdk.offline;

public class OfflineRegionStatus {

    private final int downloadState;
    private final long completedResourceCount;
    private final long requiredResourceCount;

    OfflineRegionStatus(int downloadState, long completedResourceCount, long requiredResourceCount) {
        this.downloadState = downloadState;
        this.completedResourceCount = completedResourceCount;
        this.requiredResourceCount = requiredResourceCount;
    }

    public boolean isComplete() {
        return completedResourceCount >= requiredResourceCount;
    }
}
