/*
 * Handles the Mapbox result of creating an offline region. On success it starts the download and
 * passes progress to a RegionObserver; on error it reports failure to the CompletionCallback. The
 * observer and delete callback read its shared flags to report success and failure each at most
 * once.
 */
package io.pellatro.mapwizesdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

class RegionCreateCallback implements com.mapbox.mapboxsdk.offline.OfflineManager.CreateOfflineRegionCallback {

    final AtomicBoolean successSignaled;
    final OfflineManager.CompletionCallback callback;
    final AtomicBoolean errorSignaled;

    RegionCreateCallback(OfflineManager parent, AtomicBoolean successSignaled, OfflineManager.CompletionCallback callback, AtomicBoolean errorSignaled) {
        this.successSignaled = successSignaled;
        this.callback = callback;
        this.errorSignaled = errorSignaled;
    }

    @Override
    public void onCreate(com.mapbox.mapboxsdk.offline.OfflineRegion offlineRegion) {
        // Starts the tile download, whose status and errors reach the observer attached next.
        offlineRegion.setDownloadState(com.mapbox.mapboxsdk.offline.OfflineRegion.STATE_ACTIVE);
        RegionObserver observer = new RegionObserver(this, offlineRegion);
        offlineRegion.setObserver(observer);
    }

    @Override
    public void onError(String error) {
        // Creation failed, so no observer exists; the failure goes straight to the
        // CompletionCallback without touching errorSignaled.
        callback.onFailure2(new Exception(error));
    }
}
