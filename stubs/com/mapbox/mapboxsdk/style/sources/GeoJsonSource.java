/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): a GeoJSON
 * source. As in the SDK, the data is copied when it is set, so later changes to the app's objects
 * don't reach the map until they are set again.
 */
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonSource extends Source {

    private FeatureCollection data = FeatureCollection.fromFeatures(new ArrayList<>());

    public GeoJsonSource(String id) {
        super(id);
    }

    public GeoJsonSource(String id, String geoJson) {
        super(id);
        setGeoJson(geoJson);
    }

    public synchronized void setGeoJson(FeatureCollection featureCollection) {
        data = FeatureCollection.fromJson(featureCollection.toJson());
    }

    public synchronized void setGeoJson(String json) {
        data = json == null || json.isEmpty() ? FeatureCollection.fromFeatures(new ArrayList<>()) : FeatureCollection.fromJson(json);
    }

    /** The source's features that meet the filter (all of them for a null filter). */
    public synchronized List<Feature> querySourceFeatures(Expression filter) {
        List<Feature> features = new ArrayList<>();
        if (data.features() != null) {
            for (Feature feature : data.features()) {
                if (filter == null || Boolean.TRUE.equals(filter.evaluate(feature, Double.NaN))) {
                    features.add(feature);
                }
            }
        }
        return features;
    }
}
