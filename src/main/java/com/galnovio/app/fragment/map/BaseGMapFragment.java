/*
 * Base for map screens: it hosts a Google MapView, forwards the fragment lifecycle to it and to an
 * InfoWindowManager, and manages a row of layer toggle icons. onCreateView reads the section id,
 * asks the subclass to load points, builds the layer row, registers on the event bus, creates the
 * map from saved state and requests it asynchronously with itself as callback. Being abstract, it
 * leaves onMapReady, loadPOIItem and refreshPoi to subclasses. Tapping a layer icon flips that
 * LayerMap's toggle, restyles the icon and, through onLayerChanged, calls refreshPoi. Section
 * updates for this section or for all data, and every structure update, call loadPOIItem again.
 */
package com.galnovio.app.fragment.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.ramotion.foldingcell.FoldingCell;
import com.galnovio.app.R;
import com.galnovio.app.fragment.BaseDrawerFragment;
import com.galnovio.app.view.interactiveinfowindow.InfoWindowManager;
import com.galnovio.app.view.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.genericui.view.TextDrawable;
import com.galnovio.genericui.view.utils.ColorGenerator;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGMapFragment extends BaseDrawerFragment implements OnMapReadyCallback {

    private static final String LOG_TAG = "BaseGMapFragment";


    protected MapView mMapView;
    protected View mSpinner;
    protected boolean mShowMyPosition = true;
    protected boolean mZoomMyPosition = false;
    protected EventBus bus;

    protected long mSectionId;
    protected GoogleMap mGoogleMap;
    /**
     * Colour matrix in the 4x5 ColorMatrix layout that inverts each colour channel and keeps
     * alpha: a red of 200 becomes -200 + 255 = 55.
     */
    private static final float[] NEGATIVE = new float[]{
            -1.0f, 0, 0, 0, 255, // red
            0, -1.0f, 0, 0, 255, // green
            0, 0, -1.0f, 0, 255, // blue
            0, 0, 0, 1.0f, 0 // alpha
    };

    /**
     * Built by initLayerFilter and attached to every icon by addNewItem, so initLayerFilter must
     * run before any icon is added.
     */
    protected View.OnClickListener layerClickListener;

    protected LinearLayout lvLayers;

    /**
     * initGUI replaces this with a new empty list before the layer row is first built.
     */
    protected List<LayerMap> listLayer = new ArrayList<LayerMap>();

    protected InfoWindowManager infoWindowManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_googlemap, container, false);

        mMapView = view.findViewById(R.id.mapView);
        mSpinner = view.findViewById(R.id.spinner);
        // Defaults to -1 when the argument is missing.
        mSectionId = getArguments().getLong("PARAM_ID_SECTION", -1L);


        // Load the list of POI items
        loadPOIItem(false, false);
        initGUI(view);

        bus = EventBus.getDefault();
        bus.register(this);

        AnalyticsUtils.recordActivity(this, "SCR_MAP_GOOGLE", null);

        // The map's state sits in a nested bundle under MAPVIEW_BUNDLE_KEY, the same key
        // onSaveInstanceState writes.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null)
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);

        // The MapView takes its lifecycle from this fragment: onCreate here, then onResume,
        // onPause, onDestroy, onLowMemory and onSaveInstanceState in the overrides below.
        mMapView.onCreate(mapViewBundle);

        infoWindowManager = new InfoWindowManager(getFragmentManager());
        TouchInterceptFrameLayout container2 = view.findViewById(R.id.mapViewContainer);
        infoWindowManager.onParentViewCreated(container2, savedInstanceState);

        // onMapReady on this fragment is called later, once the map is loaded.
        mMapView.getMapAsync(this);

        return view;
    }

    protected static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reuses a nested bundle if one is already in outState, otherwise creates and stores it;
        // the info window manager then writes into outState itself.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }

        mMapView.onSaveInstanceState(mapViewBundle);

        infoWindowManager.onSaveInstanceState(outState);
    }

    private void initGUI(View view) {

        // With the list just emptied, the call below adds no icons and skips the folding cell's
        // click handler; a later call with a filled list adds them.
        listLayer = new ArrayList<>();

        initLayerFilter(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered on every pause and registered again in onResume, where the check avoids
        // registering twice after onCreateView.
        bus.unregister(this);
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        infoWindowManager.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * Reloads points for a SECTIONS update with this section id, or for any ALL update.
     */
    public void onEvent(UpdateSectionMessage message) {
        if ((message.typeData==DataDescrEnum.SECTIONS && message.idSection==mSectionId) || message.typeData==DataDescrEnum.ALL) {
            // Refresh the list of contents
            loadPOIItem(false, false);
        }
    }

    public void onEvent(UpdateStructureMessage message) {
        loadPOIItem(false, false);
    }

    protected abstract void loadPOIItem(boolean fromUpdate, boolean locationMode);

    protected void zoomTo(double latitude, double longitude) {
        // Centres on the given point at zoom level 17; mGoogleMap must already be set by the
        // subclass, or the call below fails.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(latitude, longitude))      // Sets the center of the map
                .zoom(17)                   // Sets the zoom
                .build();                   // Creates a CameraPosition from the builder
        mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Draws the drawable into a square ARGB_8888 bitmap with the side size_picto_gmap, so
     * transparency is kept; the drawable's bounds are overwritten to fill it.
     */
    protected BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        int size = (int) getResources().getDimension(R.dimen.size_picto_gmap);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    protected void initLayerFilter(View view) {
        if (view != null) {
            final FoldingCell foldingCell = (FoldingCell) view.findViewById(R.id.folding_cell);
            lvLayers = (LinearLayout) view.findViewById(R.id.lvLayers);
            ImageView clear = (ImageView) view.findViewById(R.id.fc_clear);
            // Counted before any removal; the loop below walks down from this count.
            int childCount = lvLayers.getChildCount();
            // The folding cell gets its click handler only when layers exist, while the clear icon
            // always gets one.
            if (listLayer != null && listLayer.size() > 0) {
                foldingCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        foldingCell.toggle(false);
                    }
                });
            }
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    foldingCell.toggle(false);
                }
            });
            layerClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof ImageView) {
                        toggleImageView((ImageView) v);
                    }
                }
            };

            // Walks backwards so removals do not shift the indices still to visit; with 4 children
            // it checks 3, 2 and 1, and child 0 is never removed. Only views tagged with a
            // LayerMap, the icons from an earlier call, are removed.
            for (int i = childCount - 1; i > 0; i--) {
                View child = lvLayers.getChildAt(i);
                Object tag = child.getTag();
                if (tag != null && tag instanceof LayerMap) {
                    lvLayers.removeViewAt(i);
                }
            }
            // Adds one icon per layer, in list order.
            for (final LayerMap data : listLayer) {
                addNewItem(data);
            }
        }
    }

    /**
     * Flips the layer's flag, then restyles the icon: without a URL only the alpha changes (255
     * on, 127 off); with one the image is fetched again and set with that alpha on the UI thread.
     */
    protected void toggleImageView(final ImageView toggle) {
        Object tag = toggle.getTag();
        if (tag != null && tag instanceof LayerMap) {
            final LayerMap data = (LayerMap) tag;
            data.toggle = !data.toggle;
            // 30 dp in pixels, e.g. 90 px at a display density of 3.0.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    30, getResources().getDisplayMetrics());
            if (data.urlImage == null) {
                toggle.setImageAlpha(data.toggle ? 255 : 127);
            } else
            ImageProvider.drawableFromUrl(getContext(), data.urlImage, size, size, new ImageProvider.IDrawableProvided() {
                @Override
                public void onImageProvided(int id, final Drawable image, final int width, final int height) {
                    runOnUiThread(new Runnable() {

                        public void run() {

                            // Reads data.toggle when the image arrives, so the alpha matches the
                            // flag at that moment rather than at the tap.
                            if (data.toggle) {
                                toggle.setImageDrawable(image);
                                toggle.setImageAlpha(255);
                            } else {
                                toggle.setImageDrawable(image);
                                toggle.setImageAlpha(127);
                            }
                        }
                    });

                }
            });
            // Called straight away, without waiting for a fetched image.
            onLayerChanged(data);
        }
    }

    /**
     * Logs the new state and passes false to the subclass's refreshPoi.
     */
    public void onLayerChanged(LayerMap data) {
        Log.d(LOG_TAG, data.name + " is now : " + data.toggle);

        refreshPoi(false);
    }

    /**
     * The LayerMap tag lets toggleImageView read the layer and lets initLayerFilter find and
     * remove the icon later.
     */
    protected void addNewItem(final LayerMap data) {
        final ImageView newLayer = new ImageView(getContext());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                30, getResources().getDisplayMetrics());
        // With a URL the drawable, scale type and padding are set only when the fetched image
        // arrives, so until then the view is empty.
        if (data.urlImage != null) {
            ImageProvider.drawableFromUrl(getContext(), data.urlImage, size, size, new ImageProvider.IDrawableProvided() {
                @Override
                public void onImageProvided(int id, final Drawable image, final int width, final int height) {
                    runOnUiThread(new Runnable() {

                        public void run() {
                            newLayer.setImageDrawable(image);
                            newLayer.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            newLayer.setPadding(4, 4, 4, 4);
                        }
                    });

                }
            });
        } else {
            String name = data.name;
            // Names longer than 4 characters are cut to their first 3: "Hotels" becomes "Hot",
            // while "Park" stays whole.
            if (name != null && name.length() > 4) {
                name = name.substring(0, 3);
            }
            // A round 60x60 px badge with the name, coloured by ColorGenerator.DEFAULT from that
            // name.
            TextDrawable drawable = TextDrawable.builder().beginConfig()
                    .height(60)  // height in px
                    .width(60)  // width in px
                    .endConfig().buildRound(name, ColorGenerator.DEFAULT.getRandomColor(name));
            newLayer.setImageDrawable(drawable);
            newLayer.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            newLayer.setPadding(4, 4, 4, 4);

        }
        // Minimum and maximum are both the 30 dp size, so the icon is asked to stay square at that
        // size.
        newLayer.setMinimumWidth(size);
        newLayer.setMinimumHeight(size);
        newLayer.setMaxWidth(size);
        newLayer.setMaxHeight(size);
        newLayer.setTag(data);
        lvLayers.addView(newLayer);

        // Uses the listener built in initLayerFilter, so every icon shares one handler.
        newLayer.setOnClickListener(layerClickListener);
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing fragment; toggle true shows
     * the icon at full alpha and false at alpha 127.
     */
    public class LayerMap {
        public long id;
        public String urlImage;
        public String name;
        public boolean toggle;

        public LayerMap(long id, String urlImage, String name, boolean toggle) {
            this.id = id;
            this.urlImage = urlImage;
            this.name = name;
            this.toggle = toggle;
        }
    }

    /**
     * Called with false after each layer toggle.
     */
    protected abstract void refreshPoi(boolean onUiThread);

}
