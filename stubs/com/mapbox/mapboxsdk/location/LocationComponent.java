/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): the user's
 * location on the map. Once activated and enabled it asks its engine for updates on the main
 * thread and keeps the last location; while a tracking camera mode is on, each location moves the
 * camera target to it. Nothing is drawn and there is no compass.
 */
package com.mapbox.mapboxsdk.location;

import android.location.Location;
import android.os.Looper;

import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

public final class LocationComponent {

    private final MapboxMap mapboxMap;
    private final List<OnCameraTrackingChangedListener> trackingListeners = new ArrayList<>();
    private LocationComponentActivationOptions activation;
    private LocationComponentOptions options;
    private boolean enabled;
    private int cameraMode = CameraMode.NONE;
    private int renderMode = RenderMode.NORMAL;
    private Location lastLocation;

    private final LocationEngineCallback<LocationEngineResult> engineCallback = new LocationEngineCallback<LocationEngineResult>() {
        @Override
        public void onSuccess(LocationEngineResult result) {
            Location location = result.getLastLocation();
            if (location != null && enabled) {
                lastLocation = location;
                followCamera();
            }
        }

        @Override
        public void onFailure(Exception exception) {
        }
    };

    public LocationComponent(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    public void activateLocationComponent(LocationComponentActivationOptions activationOptions) {
        this.activation = activationOptions;
        this.options = activationOptions.locationComponentOptions;
    }

    private void checkActivated() {
        if (activation == null) {
            throw new IllegalStateException("The LocationComponent has to be activated with one of the LocationComponent#activateLocationComponent overloads");
        }
    }

    public void setLocationComponentEnabled(boolean enabled) {
        checkActivated();
        if (enabled == this.enabled) {
            return;
        }
        this.enabled = enabled;
        // With no engine this stub gets no locations at all; the SDK's activation options fall
        // back to a default engine unless told not to, and to a default request when none is
        // given.
        if (activation.locationEngine != null) {
            if (enabled) {
                activation.locationEngine.requestLocationUpdates(activation.locationEngineRequest, engineCallback, Looper.getMainLooper());
                activation.locationEngine.getLastLocation(engineCallback);
            } else {
                activation.locationEngine.removeLocationUpdates(engineCallback);
            }
        }
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public void setCameraMode(int cameraMode) {
        checkActivated();
        this.cameraMode = cameraMode;
        for (OnCameraTrackingChangedListener listener : new ArrayList<>(trackingListeners)) {
            listener.onCameraTrackingChanged(cameraMode);
        }
        followCamera();
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public void setRenderMode(int renderMode) {
        checkActivated();
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void applyStyle(LocationComponentOptions options) {
        checkActivated();
        this.options = options;
    }

    public LocationComponentOptions getLocationComponentOptions() {
        return options;
    }

    public void addOnCameraTrackingChangedListener(OnCameraTrackingChangedListener listener) {
        trackingListeners.add(listener);
    }

    public CompassEngine getCompassEngine() {
        // The SDK hands back its compass engine here; this stub always returns null, so callers
        // get no heading.
        return null;
    }

    public Location getLastKnownLocation() {
        return lastLocation;
    }

    private void followCamera() {
        if (cameraMode != CameraMode.NONE && lastLocation != null) {
            // Only the target follows the location, and the move is instant; in the SDK the move
            // is animated, and the GPS and compass tracking modes also turn the camera's bearing.
            mapboxMap.moveCamera(mapboxMap1 -> new CameraPosition.Builder()
                    .target(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())).build());
        }
    }
}
