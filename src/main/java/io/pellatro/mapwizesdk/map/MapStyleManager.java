/*
 * Owns the map's GeoJSON sources and layers and swaps venue-specific style layers. The constructor
 * creates the fixed sources and layers once and keeps the sources whose data the setters later
 * replace. applyLayers hands a layer list to LayerSourceManager, whose callback is posted to the
 * main looper before crossfadeLayers runs. crossfadeLayers compares the new bundle with
 * currentLayers. Non-raster layers and GeoJSON sources that leave are removed at once. Raster
 * layers fade out over 500 ms while new raster layers fade in, and the outgoing raster layers and
 * sources are removed when the animation ends.
 */
package io.pellatro.mapwizesdk.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;

import io.pellatro.mapwizesdk.R;
import io.pellatro.mapwizesdk.api.Layer;

import java.util.ArrayList;
import java.util.List;

import static com.mapbox.mapboxsdk.style.expressions.Expression.coalesce;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.rasterOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;

class MapStyleManager {

    private GeoJsonSource venueSource;
    private GeoJsonSource pointSource;
    private GeoJsonSource overlaySource;
    private GeoJsonSource polygonSource;
    String mainColorHex;
    private SymbolLayer secondaryLabelLayer;
    private SymbolLayer primaryLabelLayer;

    private LayerSourceManager styleBuilder;
    /**
     * The last bundle passed to crossfadeLayers; it is null before the first switch. It is the
     * baseline that decides what is kept, removed or added on the next switch.
     */
    private MapStyleBundle currentLayers;
    /**
     * Kept so that a new switch can cancel a fade still in progress.
     */
    private ValueAnimator fadeAnimator;

    private MapboxMap map;

    private GeoJsonSource lineSource;

    MapStyleManager(MapView mapView, MapboxMap map) {
        this.map = map;

        styleBuilder = new LayerSourceManager(mapView.getContext());

        // Venue Layer
        venueSource = StyleLayerFactory.createVenueSource(map);
        secondaryLabelLayer = StyleLayerFactory.createVenueLayer(mapView.getContext(), map);

        // Place Layer
        lineSource = StyleLayerFactory.createPlaceSymbolSource(map);
        primaryLabelLayer = StyleLayerFactory.createPlaceSymbolLayer(mapView.getContext(), map);
        StyleLayerFactory.createPlaceFillLayer(map);
        StyleLayerFactory.createConnectorPlaceLayer(map);
        StyleLayerFactory.createPlaceStrokeLayer(map);
        StyleLayerFactory.createVenuePolygonLayer(map);

        // Marker Layer
        pointSource = StyleLayerFactory.createMarkerSymbolSource(map);
        overlaySource = StyleLayerFactory.createDirectionMarkerSource(map);
        polygonSource = StyleLayerFactory.createMarkerLineSource(map);
        // The mask drops the alpha byte and %06x prints the remaining RGB as six lowercase hex
        // digits, so 0xFF1E88E5 becomes "#1e88e5".
        mainColorHex = String.format("#%06x", 0xFFFFFF & ContextCompat.getColor(mapView.getContext(), R.color.pellatro_main_color));
        StyleLayerFactory.createMarkerSymbolLayer(mapView.getContext(), map, mainColorHex);
        StyleLayerFactory.createOneMarkerLayer(mapView.getContext(), map, mainColorHex);
        StyleLayerFactory.createDirectionMarkerLayer(mapView.getContext(), map, mainColorHex);
        StyleLayerFactory.createMarkerStrokeLayer(map, mainColorHex);
    }

    void setSecondaryLabelLanguage(String language) {
        // coalesce takes the first property that is present: the custom key, then the
        // language-specific title, then the plain title. For language "fr" the middle lookup is
        // "title_fr".
        secondaryLabelLayer.setProperties(textField(
                coalesce(
                        get(PellatroConstants.toCustomKey("title_")),
                        get("title_" + language),
                        get("title")
                )
        ));
    }

    void setPointData(FeatureCollection featureCollection) {
        pointSource.setGeoJson(featureCollection);
    }

    void setLineData(FeatureCollection featureCollection) {
        lineSource.setGeoJson(featureCollection);
    }

    void setVenueData(FeatureCollection featureCollection) {
        venueSource.setGeoJson(featureCollection);
    }

    void setPolygonData(FeatureCollection featureCollection) {
        polygonSource.setGeoJson(featureCollection);
    }

    void setPrimaryLabelLanguage(String language) {
        primaryLabelLayer.setProperties(textField(
                coalesce(
                        get(PellatroConstants.toCustomKey("title_")),
                        get("title_" + language),
                        get("title")
                )
        ));
    }

    void applyLayers(List<Layer> venueLayers) {
        // The new layers are not applied in this call; they are applied later through
        // postLayerSwitch.
        styleBuilder.loadLayers(venueLayers, this::postLayerSwitch);
    }

    void clearLineData() {
        // Empties the source by setting a FeatureCollection with no features; the layers stay in
        // place.
        lineSource.setGeoJson("{\"type\":\"FeatureCollection\", \"features\":[]}");
    }

    private void postLayerSwitch(MapStyleBundle.StyleConfig layers) {
        // The loader's callback thread is not guaranteed, so the style change is posted to the
        // main looper.
        new Handler(Looper.getMainLooper()).post(() -> applyLayerSwitch(layers));
    }

    private void applyLayerSwitch(MapStyleBundle.StyleConfig layers) {
        crossfadeLayers(this.currentLayers, layers.build());
    }

    void clearLayers() {
        // An empty list makes every layer from the previous switch go through the removal path of
        // crossfadeLayers.
        applyLayers(new ArrayList<>());
    }

    public void setOverlayData(FeatureCollection filteredEntitiesFeatureCollection) {
        overlaySource.setGeoJson(filteredEntitiesFeatureCollection);
    }

    private void crossfadeLayers(final MapStyleBundle oldLayers, final MapStyleBundle layers) {

        // ValueAnimator.cancel also calls onAnimationEnd. The earlier fade therefore finishes its
        // pending raster removals and full opacity before this switch starts.
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }

        // An old layer or source survives the switch only when its id appears in this list.
        List<String> commonIds = MapStyleBundle.commonSourceIds(oldLayers, layers);
        final List<RasterLayer> rasterLayersToRemove = new ArrayList<>();
        final List<RasterSource> rasterSourcesToRemove = new ArrayList<>();

        final List<RasterLayer> rasterLayersToAdd = new ArrayList<>();

        // Fill, extrusion and line layers and GeoJSON sources are removed immediately. Raster
        // layers and sources are only queued, so they can fade out first.
        if (oldLayers != null) {
            for (RasterLayer rasterLayer : oldLayers.rasterLayers) {
                // When the new bundle is null, every old item counts as leaving.
                if (layers == null || commonIds.indexOf(rasterLayer.getId()) == -1) {
                    rasterLayersToRemove.add(rasterLayer);
                }
            }

            for (RasterSource rasterSource : oldLayers.rasterSources) {
                if (layers == null || commonIds.indexOf(rasterSource.getId()) == -1) {
                    rasterSourcesToRemove.add(rasterSource);
                }
            }

            for (FillLayer fillLayer : oldLayers.fillLayers) {
                if (layers == null || commonIds.indexOf(fillLayer.getId()) == -1) {
                    map.getStyle().removeLayer(fillLayer.getId());
                }
            }

            for (FillExtrusionLayer fillExtrusionLayer : oldLayers.fillExtrusionLayers) {
                if (layers == null || commonIds.indexOf(fillExtrusionLayer.getId()) == -1) {
                    map.getStyle().removeLayer(fillExtrusionLayer.getId());
                }
            }

            for (LineLayer lineLayer : oldLayers.lineLayers) {
                if (layers == null || commonIds.indexOf(lineLayer.getId()) == -1) {
                    map.getStyle().removeLayer(lineLayer.getId());
                }
            }

            for (GeoJsonSource geoJsonSource : oldLayers.geoJsonSources) {
                if (layers == null || commonIds.indexOf(geoJsonSource.getId()) == -1) {
                    map.getStyle().removeSource(geoJsonSource.getId());
                }
            }
        }

        // Sources are added before the layers of the same pass, so each layer can find its source
        // when it is inserted.
        if (layers != null) {
            for (RasterSource rasterSource : layers.rasterSources) {
                // On the first switch everything is added. After that, an item is added only if
                // the style has nothing with that id yet, which skips the kept common items.
                if (oldLayers == null || map.getStyle().getSource(rasterSource.getId()) == null) {
                    map.getStyle().addSource(rasterSource);
                }
            }

            for (RasterLayer rasterLayer : layers.rasterLayers) {
                if (oldLayers == null || map.getStyle().getLayer(rasterLayer.getId()) == null) {
                    rasterLayersToAdd.add(rasterLayer);
                    // New raster layers start fully transparent so the animator can fade them in.
                    rasterLayer.setProperties(rasterOpacity(0.0f));
                    // Inserted below "venue-layer" so the fixed venue, place and marker layers
                    // stay drawn on top.
                    map.getStyle().addLayerBelow(rasterLayer, "venue-layer");
                }
            }

            for (GeoJsonSource geoJsonSource : layers.geoJsonSources) {
                if (oldLayers == null || map.getStyle().getSource(geoJsonSource.getId()) == null) {
                    map.getStyle().addSource(geoJsonSource);
                }
            }

            for (FillLayer fillLayer : layers.fillLayers) {
                if (oldLayers == null || map.getStyle().getLayer(fillLayer.getId()) == null) {
                    map.getStyle().addLayerBelow(fillLayer, "venue-layer");
                }
            }

            for (LineLayer lineLayer : layers.lineLayers) {
                if (oldLayers == null || map.getStyle().getLayer(lineLayer.getId()) == null) {
                    map.getStyle().addLayerBelow(lineLayer, "venue-layer");
                }
            }

            for (FillExtrusionLayer fillExtrusionLayer : layers.fillExtrusionLayers) {
                if (oldLayers == null || map.getStyle().getLayer(fillExtrusionLayer.getId()) == null) {
                    // Extrusions go below "place-symbol-layer" rather than "venue-layer", so they
                    // sit higher in the stack than the fill and line layers.
                    map.getStyle().addLayerBelow(fillExtrusionLayer, "place-symbol-layer");
                }
            }
        }

        fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addUpdateListener(animation -> updateFadeOpacity(rasterLayersToAdd, rasterLayersToRemove, animation));
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Sets the final state explicitly, because an animation that was cancelled may
                // stop short of 1.
                for (RasterLayer rasterLayer : rasterLayersToAdd) {
                    rasterLayer.setProperties(rasterOpacity(1.0f));
                }
                for (RasterLayer rasterLayerToRemove : rasterLayersToRemove) {
                    map.getStyle().removeLayer(rasterLayerToRemove.getId());
                }
                for (RasterSource rasterSourceToRemove : rasterSourcesToRemove) {
                    map.getStyle().removeSource(rasterSourceToRemove.getId());
                }
            }
        });

        fadeAnimator.start();

        // Set right away rather than when the fade ends, so a switch that arrives mid-fade
        // compares against this bundle.
        this.currentLayers = layers;
    }

    private static void updateFadeOpacity(List<RasterLayer> rasterLayersToAdd, List<RasterLayer> rasterLayersToRemove, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Incoming and outgoing opacities always sum to 1. At 0.3 the new rasters are at 0.3 and
        // the old ones at 0.7.
        float oldValue = 1 - value;
        for (RasterLayer layer : rasterLayersToAdd) {
            layer.setProperties(rasterOpacity(value));
        }
        for (RasterLayer layer : rasterLayersToRemove) {
            layer.setProperties(rasterOpacity(oldValue));
        }
    }
}
