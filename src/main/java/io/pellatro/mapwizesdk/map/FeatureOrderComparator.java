/*
 * Provides one shared, stateless Comparator of map features; every comparison is passed to
 * PellatroMapImpl.compareByOrder, and the private constructor keeps INSTANCE the only instance.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.geojson.Feature;

import java.util.Comparator;

/**
 * Comparator for map features, delegating to PellatroMapImpl.compareByOrder.
 */
public final class FeatureOrderComparator implements Comparator<Feature> {
    public static final FeatureOrderComparator INSTANCE = new FeatureOrderComparator();

    @Override
    public int compare(Feature f1, Feature f2) {
        return PellatroMapImpl.compareByOrder(f1, f2);
    }

    private FeatureOrderComparator() { }
}
