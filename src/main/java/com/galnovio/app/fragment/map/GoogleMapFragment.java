/*
 * Shows a map section's points as markers on a Google map, grouped by point type into layers that
 * can be switched on or off. loadPOIItem fetches section data, turns the section's type ids into
 * type records and passes them to updateData, which fills contentList and listLayer on the UI
 * thread and then calls refreshPoi. onMapReady stores the map, may zoom to the device's last known
 * location, styles the map, installs a marker click handler and also calls refreshPoi. refreshPoi
 * draws nothing until the map is set and no markers while contentList is empty, so the calls from
 * both paths are needed. Each refresh rebuilds every marker and the marker-to-POI map that the
 * click handler reads.
 */
package com.galnovio.app.fragment.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galnovio.app.R;
import com.galnovio.app.view.interactiveinfowindow.InfoWindow;
import com.galnovio.dataprovider.BaseDataProvider;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.response.ApplicationResponse;
import com.galnovio.dataprovider.data.response.PoiResponse;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.dataprovider.data.response.SimpleId;
import com.galnovio.dataprovider.data.response.TypePoiResponse;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.POICategoryEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleMapFragment extends BaseGMapFragment {
    private static final String LOG_TAG = "GoogleMapFragment";

    /**
     * Point types to draw, in section order; updateData replaces the whole list and refreshPoi
     * walks it.
     */
    private List<TypePoiResponse> contentList = new ArrayList<>();

    /**
     * Keyed by marker id; cleared together with the map on each refresh and read by the marker
     * click handler to choose the popup's POI.
     */
    private Map<String, PoiResponse> mMappingMarkerPoi = new HashMap<>();

    /**
     * Set when the map became ready with no last known location, so there is no position to zoom to.
     */
    private boolean mNoLastLocation = false;

    /**
     * Incremented on each refreshPoi so icon callbacks from an earlier refresh add no markers.
     */
    private int mRefreshGeneration = 0;

    /**
     * Stores the section id in the fragment arguments under "PARAM_ID_SECTION".
     */
    public static GoogleMapFragment getFragment(long mSection) {
        GoogleMapFragment fragment = new GoogleMapFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("PARAM_ID_SECTION", mSection);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Shows the spinner and requests section data, with isOld converted by
     * BaseDataProvider.fromBool. On success updateData hides the spinner after its UI work; the
     * error callback hides it itself.
     */
    @Override
    protected void loadPOIItem(boolean isOld, boolean isWA) {
        mSpinner.setVisibility(View.VISIBLE);

        // Données : liste de POI
        DataProvider.getInstance().getData(LOG_TAG + "-loadPOIItem", DataDescrEnum.SECTIONS, mSectionId, BaseDataProvider.fromBool(isOld), true, new DataProvider.DataCallback<ApplicationResponse>() {
            @Override
            public void data_provided(DataDescrEnum dataDescrEnum, int id, ApplicationResponse data) {
                // The section is read through DataHelper by MAP type and id, not from the
                // callback's data; when none is found nothing is updated.
                Section section = DataHelper.getSection(SectionTypeEnum.MAP, mSectionId);

                if (section != null) {
                    mShowMyPosition = true;
                    // Zoom to own position only if the section asks for default zoom and
                    // onMapReady found a last location. For example, isDefaultZoom true with
                    // mNoLastLocation true gives false, so refreshPoi may still zoom to the first
                    // POI.
                    mZoomMyPosition = section.isDefaultZoom() && !mNoLastLocation;

                    RealmList<SimpleId> poiTypeIds = section.getPoiTypes();
                    // recuperer les types de POI correspondant aux id
                    List<TypePoiResponse> items = new ArrayList<>();
                    if(poiTypeIds != null){
                        for(SimpleId simpleId : poiTypeIds){
                            // One lookup per type id, in section order. A null result is skipped,
                            // since updateData reads getIcon on each item.
                            TypePoiResponse poiType = DataProvider.getInstance().getDSProvider().getDSPOI(simpleId.getId());
                            if (poiType != null) {
                                items.add(poiType);
                            }
                        }
                    }

                    updateData(items);
                }
            }

            @Override
            public void data_error(DataDescrEnum dataDescrEnum, int id, String mess) {
                Log.e(LOG_TAG, "loadPOIItem data_error mess=" + mess);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSpinner.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * preparePoi runs on the calling thread before any UI work. An empty or null list leaves the
     * previous contentList and layers in place and only hides the spinner.
     */
    private void updateData(final List<TypePoiResponse> items) {

        DataProvider.getInstance().getDSProvider().preparePoi(items);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (items != null && items.size() > 0) {
                    contentList.clear();
                    contentList.addAll(items);

                    // Initialisation des layer
                    listLayer.clear();

                    // Reset on each pass so a type without an icon gets a null url instead of the
                    // previous type's url.
                    String urlIcon;
                    for (TypePoiResponse poiItem : items) {
                        urlIcon = null;
                        if(poiItem.getIcon() != null) {
                            urlIcon = poiItem.getIcon().getUrl();
                        } else {
                            Log.e(LOG_TAG, "Url for icon is empty");
                        }
                        // Layers are rebuilt from scratch, one per type, in the order of items.
                        listLayer.add(new LayerMap(poiItem.getId(), urlIcon, poiItem.getLabel(), true));
                    }
                    // Runs after listLayer is rebuilt. refreshPoi(true) then redraws and may zoom
                    // to the first POI.
                    initLayerFilter(getView());
                    refreshPoi(true);
                } else {
                    Log.d(LOG_TAG, "updateData - aucun POI");
                }
                mSpinner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hands the map to infoWindowManager before anything else touches it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        infoWindowManager.onMapReady(googleMap);
        mGoogleMap = googleMap;

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Location is used only when fine or coarse permission is granted; otherwise the
            // my-location layer is left untouched and no zoom happens here.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e(LOG_TAG, "Permission not accepted");
            } else {
                // Reads mShowMyPosition as it is now. loadPOIItem sets it true only when its data
                // arrives, so if the map is ready first the earlier value is used.
                mGoogleMap.setMyLocationEnabled(mShowMyPosition);
                //Get the location manager
                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                //Criteria to find the provider based on the accuracy of the specifications
                Criteria criteria = new Criteria();

                //Get the name of the best provider
                String providerName = locationManager.getBestProvider(criteria, true);

                //get last know location
                Location loc = providerName != null ? locationManager.getLastKnownLocation(providerName) : null;
                // With a location the map zooms at once. Without one, both flags block a later
                // zoom to own position, and loadPOIItem will keep mZoomMyPosition false.
                if (loc != null) {
                    zoomTo(loc.getLatitude(), loc.getLongitude());
                } else {
                    mZoomMyPosition = false;
                    mNoLastLocation = true;
                }
            }
        }
        this.mGoogleMap.getUiSettings().setAllGesturesEnabled(true);

        MapStyleOptions options = MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.style_carto);
        this.mGoogleMap.setMapStyle(options);

        // Looks up the POI by marker id, wraps a popup fragment in an InfoWindow with a fixed spec
        // (20, 90) and toggles it. Returning true consumes the click, so the map's default info
        // window and camera move do not happen.
        this.mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                PoiResponse poi = mMappingMarkerPoi.get(marker.getId());

                InfoWindow.MarkerSpecification markerSpec = new InfoWindow.MarkerSpecification(20, 90);
                PopupMarkerFragment fragmentPopup = PopupMarkerFragment.getInstance(poi);
                if (fragmentPopup != null) {
                    InfoWindow infoWindow = new InfoWindow(marker, markerSpec, fragmentPopup);
                    infoWindowManager.toggle(infoWindow, false);
                }
                return true;
            }
        });

        // Redraws now that the map exists; if the data has already arrived, the markers appear
        // here.
        refreshPoi(true);
    }

    /**
     * Clears the map and the marker mapping, then bumps the generation that the icon callbacks
     * compare against. When zooming to own position, fitToView is forced off so a POI zoom does
     * not override it.
     */
    @Override
    protected void refreshPoi(boolean fitToView) {

        if(mGoogleMap != null) {
            mGoogleMap.clear();
            mMappingMarkerPoi.clear();
            final int generation = ++mRefreshGeneration;

            if (mZoomMyPosition) {
                fitToView = false;
            }
            // Needs an attached fragment, since getResources and getContext are used below; when
            // detached the map is still cleared but nothing is drawn.
            if(!isDetached() && getHost() != null) {
                // 30 dp in pixels, used for both icon width and height; for example a display
                // density of 2.0 gives 60 px.
                int pxSizeIcon = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
                for (final TypePoiResponse typePoiResponse : contentList) {

                    // Gestion des layer toggle
                    boolean layerToggle = false;
                    // A type's toggle comes from the layer with the same id. If several match, the
                    // last one wins; a type with no layer counts as off.
                    for (LayerMap layerMap : listLayer) {
                        if (layerMap.id == typePoiResponse.getId()) {
                            layerToggle = layerMap.toggle;
                        }
                    }

                    if (layerToggle) {

                        if(typePoiResponse.getIcon() != null) {
                            // Icons load asynchronously. Markers for this type appear later and in
                            // any order, and a load that ends after a new refresh adds no markers.
                            ImageProvider.drawableFromUrl(getContext(), typePoiResponse.getIcon().getUrl(), pxSizeIcon, pxSizeIcon, new ImageProvider.IDrawableProvided() {
                                @Override
                                public void onImageProvided(int code, Drawable drawable, int width, int height) {
                                    // code 0: image loaded
                                    if (code == 0 && generation == mRefreshGeneration && getActivity() != null && GoogleMapFragment.this.isAdded()) {
                                        for (PoiResponse poi : typePoiResponse.getPois()) {
                                            // PELLATRO POIs are never shown as markers here or used
                                            // for zooming.
                                            if (!poi.getCategory().equals(POICategoryEnum.PELLATRO)) {
                                                // Converted once per POI from the same drawable.
                                                BitmapDescriptor markerIcon = getMarkerIconFromDrawable(drawable);
                                                Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                                                        .position(new LatLng(poi.getLatitude(), poi.getLongitude()))
                                                        .title(poi.getTitle())
                                                        .snippet(poi.getSubtitle())
                                                        .icon(markerIcon));

                                                // Lets the click handler find this POI from the
                                                // marker.
                                                mMappingMarkerPoi.put(marker.getId(), poi);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // With no icon, markers are added at once with the default marker
                            // image.
                            for (PoiResponse poi : typePoiResponse.getPois()) {
                                if (!poi.getCategory().equals(POICategoryEnum.PELLATRO)) {
                                    Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                                            .position(new LatLng(poi.getLatitude(), poi.getLongitude()))
                                            .title(poi.getTitle())
                                            .snippet(poi.getSubtitle()));

                                    mMappingMarkerPoi.put(marker.getId(), poi);
                                }
                            }
                        }

                        // This runs right away, not after the icon load. It zooms to the first
                        // non-PELLATRO POI among toggled types, then turns fitToView off so only
                        // one zoom happens.
                        for (PoiResponse poi : typePoiResponse.getPois()) {
                            // Example: type A is off and type B is on, and B's first POI is
                            // PELLATRO; the zoom goes to B's second POI and no later type zooms.
                            if (fitToView && !poi.getCategory().equals(POICategoryEnum.PELLATRO)) {
                                zoomTo(poi.getLatitude(), poi.getLongitude());
                                fitToView = false;
                            }
                        }
                    }
                }
            }
        }
    }
}
