/*
 * Watches a Mapbox offline region's download. The first complete status is reported as success. A
 * download error or tile-count limit deletes the region first and then reports failure once. The
 * create callback's flags keep each outcome to a single report.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.offline.OfflineRegionError;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;

class RegionObserver implements com.mapbox.mapboxsdk.offline.OfflineRegion.OfflineRegionObserver {

    final RegionCreateCallback createCallback;
    final com.mapbox.mapboxsdk.offline.OfflineRegion region;

    RegionObserver(RegionCreateCallback createCallback, com.mapbox.mapboxsdk.offline.OfflineRegion region) {
        this.createCallback = createCallback;
        this.region = region;
    }

    @Override
    public void mapboxTileCountLimitExceeded(long limit) {
        // The region is deleted here as on the error path, and errorSignaled keeps the failure to a
        // single report.
        region.delete(new com.mapbox.mapboxsdk.offline.OfflineRegion.OfflineRegionDeleteCallback() {
            @Override
            public void onDelete() {
                signalLimitExceeded();
            }

            @Override
            public void onError(String error) {
                signalLimitExceeded();
            }
        });
    }

    private void signalLimitExceeded() {
        // compareAndSet checks and sets in one step, so only the first caller reports.
        if (createCallback.errorSignaled.compareAndSet(false, true)) {
            createCallback.callback.onFailure2(new Exception("Limit exceeded"));
        }
    }

    @Override
    public void onError(OfflineRegionError error) {
        // The error is reported only once the deletion finishes, by RegionDeleteCallback, or the
        // delete error if that fails.
        region.delete(new RegionDeleteCallback(this, error));

    }

    @Override
    public void onStatusChanged(OfflineRegionStatus status) {
        // Status updates keep arriving during the download; only the first complete one signals
        // success, which releases the thread waiting in ensureMapboxData.
        if (status.isComplete()) {
            if (!createCallback.successSignaled.get()) {
                createCallback.successSignaled.set(true);
                createCallback.callback.onSuccess2();
            }
        }

    }
}
