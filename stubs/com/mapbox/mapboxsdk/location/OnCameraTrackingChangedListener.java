/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): told when the
 * camera's following of the user changes.
 */
package com.mapbox.mapboxsdk.location;

public interface OnCameraTrackingChangedListener {

    void onCameraTrackingDismissed();

    void onCameraTrackingChanged(int currentMode);
}
