/*
 * Holds a venue's summary, its title, icon and default camera values, and fetches the full Venue
 * on demand through the stored API. The result or error is delivered to a PreviewCallback on the
 * Android main thread.
 */
package io.pellatro.mapwizesdk.map;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.geometry.LatLng;

import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.PellatroApi;
import io.pellatro.mapwizesdk.api.Venue;

public class VenuePreview {
    private String id;
    private String title;
    private String iconUrl;
    private LatLng defaultCenter;
    private Double defaultZoom;
    private Double defaultBearing;
    private Double defaultFloor;
    private Double defaultPitch;
    private PellatroApi api;

    /**
     * When built by Parser.parseVenuePreview, missing numeric defaults arrive as NaN rather than
     * null, so a null check alone does not detect them.
     */
    public VenuePreview(String id, String title, String iconUrl, LatLng defaultCenter, Double defaultZoom, Double defaultBearing, Double defaultFloor, Double defaultPitch, PellatroApi api) {
        this.id = id;
        this.title = title;
        this.iconUrl = iconUrl;
        this.defaultCenter = defaultCenter;
        this.defaultZoom = defaultZoom;
        this.defaultBearing = defaultBearing;
        this.defaultFloor = defaultFloor;
        this.defaultPitch = defaultPitch;
        this.api = api;
    }

    public Double getDefaultBearing() {
        return defaultBearing;
    }

    public LatLng getDefaultCenter() {
        return defaultCenter;
    }

    /**
     * The floor is a Double like the other defaults, so a fractional floor value is kept
     * unchanged.
     */
    public Double getDefaultFloor() {
        return defaultFloor;
    }

    public Double getDefaultPitch() {
        return defaultPitch;
    }

    public Double getDefaultZoom() {
        return defaultZoom;
    }

    public void getFullObjectAsync(final PreviewCallback<Venue> callback) {
        this.api.getVenue(this.id, new ApiCallback<Venue>() {
            @Override
            public void onFailure(Throwable throwable) {
                // Posting through a Handler on the main looper moves both callbacks onto the UI
                // thread, regardless of the thread the API calls back on.
                new Handler(Looper.getMainLooper()).post(() -> deliverError(callback, throwable));
            }

            @Override
            public void onSuccess(final Venue venue) {
                new Handler(Looper.getMainLooper()).post(() -> deliverVenue(callback, venue));
            }

            private void deliverVenue(PreviewCallback callback, Venue venue){
                callback.getObjectAsync(venue);
            }

            private void deliverError(PreviewCallback callback, Throwable throwable){
                callback.error(throwable);
            }
        });
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
