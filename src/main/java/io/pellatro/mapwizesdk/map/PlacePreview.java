/*
 * Holds a lightweight description of a place, built either from parsed JSON or from a full Place
 * in a chosen language, and can act as a direction point through its id alone. getFullObjectAsync
 * fetches the complete Place through the stored API and passes the outcome to a PreviewCallback on
 * the Android main thread.
 */
package io.pellatro.mapwizesdk.map;

import android.os.Handler;
import android.os.Looper;

import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.DirectionPoint;
import io.pellatro.mapwizesdk.api.DirectionPointWrapper;
import io.pellatro.mapwizesdk.api.LatLngFloor;
import io.pellatro.mapwizesdk.api.PellatroApi;
import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Serializer;

import org.json.JSONException;

public class PlacePreview implements DirectionPoint {
    private String id;
    private String title;
    private String subtitle;
    private String iconUrl;
    private LatLngFloor defaultCenter;
    private Double defaultZoom;
    private PellatroApi api;

    PlacePreview(String id, String title, String subtitle, String iconUrl, LatLngFloor defaultCenter, Double defaultZoom, PellatroApi api) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.defaultCenter = defaultCenter;
        this.defaultZoom = defaultZoom;
        this.api = api;
    }

    /**
     * The title and subtitle come from the translation for the given language. The center combines
     * the marker coordinate with the place's floor, and the place's minimum zoom becomes the
     * default zoom.
     */
    PlacePreview(Place place, String language, PellatroApi api) {
        this.id = place.getId();
        this.title = place.getTranslation(language).getTitle();
        this.subtitle = place.getTranslation(language).getSubtitle();
        this.iconUrl = place.getIconUrl();
        this.defaultCenter = new LatLngFloor(
                place.getMarkerCoordinate().getLatitude(),
                place.getMarkerCoordinate().getLongitude(),
                place.getFloor());
        this.defaultZoom = place.getMinZoom();
        this.api = api;
    }

    public LatLngFloor getDefaultCenter() {
        return defaultCenter;
    }

    public Double getDefaultZoom() {
        return defaultZoom;
    }

    public void getFullObjectAsync(final PreviewCallback<Place> callback) {
        this.api.getPlace(this.id, new ApiCallback<Place>() {
            @Override
            public void onFailure(Throwable throwable) {
                // Both outcomes are posted to a Handler on the main looper, so the callback runs
                // on the UI thread whatever thread the API answers on.
                new Handler(Looper.getMainLooper()).post(() -> deliverError(callback, throwable));
            }

            @Override
            public void onSuccess(final Place place) {
                new Handler(Looper.getMainLooper()).post(() -> deliverPlace(callback, place));
            }

            private void deliverPlace(PreviewCallback callback, Place place){
                callback.getObjectAsync(place);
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

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public DirectionPointWrapper toDirectionWrapper() {
        // Only the id is passed, so a route to this preview targets the place itself rather than
        // its default center.
        return new DirectionPointWrapper.Builder().placeId(this.id).build();
    }

    @Override
    public String toJSONString() {
        // A serialization failure is printed and turned into a null return, so callers may receive
        // null.
        try {
            return Serializer.serializePlacePreview(this).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
