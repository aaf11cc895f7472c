/*
 * Runs after a region is deleted because of a download error, and reports that error once to the
 * CompletionCallback reached through the observer's create callback.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.offline.OfflineRegionError;

class RegionDeleteCallback implements com.mapbox.mapboxsdk.offline.OfflineRegion.OfflineRegionDeleteCallback {

    final RegionObserver parent;
    final OfflineRegionError offlineRegionError;

    RegionDeleteCallback(RegionObserver parent, OfflineRegionError offlineRegionError) {
        this.parent = parent;
        this.offlineRegionError = offlineRegionError;
    }

    @Override
    public void onDelete() {
        // The errorSignaled check stops a later error from being reported a second time.
        if (!parent.createCallback.errorSignaled.get()) {
            parent.createCallback.errorSignaled.set(true);
            parent.createCallback.callback.onFailure2(new Exception(offlineRegionError.getMessage()));
        }
    }

    @Override
    public void onError(String error) {
        // If the deletion fails, its message is reported instead of the download error.
        if (!parent.createCallback.errorSignaled.get()) {
            parent.createCallback.errorSignaled.set(true);
            parent.createCallback.callback.onFailure2(new Exception(error));
        }
    }
}
