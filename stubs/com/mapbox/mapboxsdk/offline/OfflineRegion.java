/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): a stored offline
 * region. With no renderer there are no style or tile resources to fetch, so an active download is
 * complete at once; its observer hears so from the main thread's queue.
 */
package com.mapbox.mapboxsdk.offline;

import android.os.Handler;
import android.os.Looper;

public class OfflineRegion {

    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;

    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }

    public interface OfflineRegionDeleteCallback {
        void onDelete();

        void onError(String error);
    }

    private final OfflineManager manager;
    private final OfflineTilePyramidRegionDefinition definition;
    private final byte[] metadata;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OfflineRegionObserver observer;
    private int downloadState = STATE_INACTIVE;

    OfflineRegion(OfflineManager manager, OfflineTilePyramidRegionDefinition definition, byte[] metadata) {
        this.manager = manager;
        this.definition = definition;
        this.metadata = metadata;
    }

    public void setObserver(OfflineRegionObserver observer) {
        this.observer = observer;
    }

    public void setDownloadState(int state) {
        downloadState = state;
        if (state == STATE_ACTIVE) {
            mainHandler.post(() -> {
                if (observer != null) {
                    observer.onStatusChanged(new OfflineRegionStatus(downloadState, 0, 0));
                }
            });
        }
    }

    public void delete(OfflineRegionDeleteCallback callback) {
        manager.remove(this);
        mainHandler.post(callback::onDelete);
    }
}
