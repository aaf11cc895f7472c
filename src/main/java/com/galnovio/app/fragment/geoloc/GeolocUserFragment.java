/*
 * Shows other users' last known positions as round initials markers on a Google map, and refreshes
 * them every 30 seconds while the fragment is resumed. onResume starts a Handler loop that calls
 * loadPOIItem with refresh and refreshOnly set. loadPOIItem reads the GEOLOC section's groups and
 * users and passes them to updateData. updateData works on the UI thread: it either rebuilds the
 * group layers and filters or only replaces the user list, then calls refreshPoi. refreshPoi
 * redraws every marker and fills mMappingMarkerPoi, which the click listener set in onMapReady
 * uses to find the user of a tapped marker. onPause ends the loop.
 */
package com.galnovio.app.fragment.geoloc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galnovio.app.R;
import com.galnovio.app.fragment.map.BaseGMapFragment;
import com.galnovio.app.fragment.map.PopupMarkerFragment;
import com.galnovio.app.view.interactiveinfowindow.InfoWindow;
import com.galnovio.dataprovider.BaseDataProvider;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.common.RealmLong;
import com.galnovio.dataprovider.data.response.ApplicationResponse;
import com.galnovio.dataprovider.data.response.GeoGroup;
import com.galnovio.dataprovider.data.response.GeoUser;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.view.TextDrawable;
import com.galnovio.genericui.view.utils.ColorGenerator;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment pour la gestion de la géolocalisation des utilisateurs
 * Boucle pour rafraichir la position des utilisateurs
 */
public class GeolocUserFragment extends BaseGMapFragment {
    private static final String LOG_TAG = GeolocUserFragment.class.getSimpleName();
    /**
     * Delay in milliseconds between two refresh runs, and also the wait before the first run after
     * a resume, so the first refresh comes 30 s after onResume, not at once.
     */
    private static final long TIME_REFRESH = 30000;//en ms
    /**
     * Formats a user's last-seen time for the marker snippet as day-month-year followed by 24-hour
     * time.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * Created in the constructor with no Looper argument, so it posts to the thread that built the
     * fragment; onPause clears everything queued on it.
     */
    private Handler handler;
    /**
     * Read by the refresh runnable before each run; true between onPause and the next onResume.
     */
    private boolean stop;
    /**
     * Groups from the last full load, filled only when refreshOnly is false.
     */
    private List<GeoGroup> contentList = new ArrayList<>();
    /**
     * Users drawn by refreshPoi, replaced on every successful load, whether full or refresh-only.
     */
    private List<GeoUser> usersList = new ArrayList<>();
    /**
     * Marker id to user, rebuilt together with the markers on each refreshPoi so that a tapped
     * marker always resolves to a user of the current drawing.
     */
    private Map<String, GeoUser> mMappingMarkerPoi = new HashMap<>();


    public GeolocUserFragment() {
        handler = new Handler();
        stop = false;
    }

    /**
     * Construction du fragment
     * @param idSection l'id de la section
     * @return un nouvel objet GeolocUserFragment
     */
    public static GeolocUserFragment getFragment(long idSection) {
        // The section id is stored in the arguments under "PARAM_ID_SECTION" so that it survives
        // fragment re-creation.
        GeolocUserFragment f = new GeolocUserFragment();
        Bundle b = new Bundle();
        b.putLong("PARAM_ID_SECTION", idSection);
        f.setArguments(b);
        return f;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base map layout unchanged.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag stops a run already under way from posting itself again.
        stop = true;
        // A null token removes every pending callback and message on this handler, including the
        // next refresh.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must be cleared before the first post, or a runnable would see the value left by onPause
        // and end the loop after one resume.
        stop = false;
        // The runnable posts itself again after each run, so the loop lasts until stop turns true;
        // onPause sets the flag and drops the pending post, so no older loop survives a resume.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Log.d(LOG_TAG, "Raffraichissement POI");
                if (!stop) {
                    // refresh asks the provider for fresh data; refreshOnly keeps the spinner
                    // hidden and leaves the layers and their toggles as they are.
                    loadPOIItem(true, true);
                    // ré-enclenchement pour la prochaine fois :
                    handler.postDelayed(this, TIME_REFRESH);
                }
            }
        };
        handler.postDelayed(r, TIME_REFRESH);
    }

    @Override
    protected void loadPOIItem(boolean refresh, final boolean refreshOnly) {
        // The spinner appears only for full loads; periodic refreshes run without it.
        if (!refreshOnly) {
            mSpinner.setVisibility(View.VISIBLE);
        }

        // The data itself is read from DataHelper in the callback, not from the
        // ApplicationResponse argument; the request key is the log tag plus "-loadPOIItem".
        DataProvider.getInstance().getData(LOG_TAG+"-"+"loadPOIItem", DataDescrEnum.SECTIONS, mSectionId, BaseDataProvider.fromBool(refresh), true, new DataProvider.DataCallback<ApplicationResponse>() {
            @Override
            public void data_provided(DataDescrEnum dataDescr, final int request, ApplicationResponse data) {
                // Looks up the section by type and id; if no GEOLOC section with this id exists,
                // the callback changes nothing.
                Section section = DataHelper.getSection(SectionTypeEnum.GEOLOC, mSectionId);
                if (section!=null) {
                    // Showing the user's own position is switched on once data arrives, and
                    // zooming on it follows the section setting.
                    mShowMyPosition = true;
                    mZoomMyPosition = section.isDefaultZoom();

                    RealmList<GeoGroup> ds = section.getGeoGroups();
                    RealmList<GeoUser> dsu = section.getGeoUsers();
                    // Only the group list is checked for null; the user list is passed on as it
                    // is.
                    if (ds!=null) {
                        updateData(ds, dsu, refreshOnly);
                    }
                }
            }

            @Override
            public void data_error(DataDescrEnum dataDescr, int request, String message) {
                Log.e(LOG_TAG, "loadPOIItem data_error mess="+message);
                // Hidden on the UI thread; the markers already drawn stay on the map.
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
     * Every change to the lists, layers and map happens inside the posted runnable, so it runs on
     * the UI thread.
     */
    private void updateData(final List<GeoGroup> ds, final List<GeoUser> dsu, final boolean refreshOnly) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no groups, neither the groups nor the users change; only the spinner is
                // hidden.
                if (ds!=null && ds.size()>0) {
                    if (!refreshOnly) {
                        contentList.clear();
                        contentList.addAll(ds);

                        usersList.clear();
                        usersList.addAll(dsu);

                        // Each group gets one layer, toggled on, with its icon URL or null when
                        // the group has no icon.
                        listLayer.clear();
                        for (GeoGroup g : ds) {
                            String iconGroup = null;
                            if (g.getIcon()!=null) {
                                iconGroup = g.getIcon().getUrl();
                            }
                            listLayer.add(new LayerMap(g.getId(), iconGroup, g.getLabel(), true));
                        }

                        // Construction des filtres
                        initLayerFilter(getView());
                        refreshPoi(true);
                    } else {
                        // The layers and the user's toggles are kept, so filter choices survive
                        // the periodic refresh.
                        usersList.clear();
                        usersList.addAll(dsu);
                        refreshPoi(false);
                    }

                } else {
                    Log.d(LOG_TAG, "updateData - aucun POI");
                }
                // Runs in both branches and in the no-group case.
                mSpinner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Ajoute les markers sur cette map (POI)
     */
    @Override
    protected void refreshPoi(boolean forceZoom) {
        // Nothing is drawn before the map is ready; onMapReady calls refreshPoi again once it is.
        if (mGoogleMap!=null) {
            // The map and the marker mapping are cleared together so that no old marker id still
            // points to a user.
            mGoogleMap.clear();
            mMappingMarkerPoi.clear();
            boolean firstZoomOnPoi = mZoomMyPosition;

            // Returns before getResources, which needs an attached fragment.
            if (isDetached() || getHost() == null) {
                return;
            }

            float sizeIcon = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());

            // A user is drawn when any of its group ids matches a toggled layer; libelleGroup
            // collects those layer names in layer order, each followed by a space. For example,
            // groups 3 and 7 toggled with the names "A" and "B" give "A B ".
            for (GeoUser u : usersList) {
                boolean addMarkerThisUser = false;
                String libelleGroup = "";
                for(LayerMap l : listLayer) {
                    for(RealmLong id : u.getGroups()) {
                        if (l.id==id.getVal() && l.toggle) {
                            addMarkerThisUser = true;
                            libelleGroup+=l.name+" ";
                        }
                    }
                }

                if (addMarkerThisUser) {
                    // lastSeen is read as milliseconds since the epoch.
                    Date dateLastSeen = new Date(u.getLastSeen());
                    String texteSymbolicDate = sdf.format(dateLastSeen);
                    // The snippet has two lines: the group names, then the last-seen date.
                    String snippet = libelleGroup + "\n" + texteSymbolicDate;
                    String texte = "";
                    String nextBlock = "";
                    // The initials are the first letter of the first name and of the last name. A
                    // missing or empty name adds nothing, so only "Marie" gives "M" and no names
                    // give an empty text.
                    if (u.getFirstname()!=null && u.getFirstname().length()>0) {
                        nextBlock = u.getFirstname().charAt(0)+"";
                    }
                    texte+=nextBlock;

                    nextBlock = "";
                    if (u.getLastname()!=null && u.getLastname().length()>0) {
                        nextBlock = u.getLastname().charAt(0)+"";
                    }
                    texte+=nextBlock;
                    // A 60 by 60 round badge with the initials, coloured by ColorGenerator from
                    // the same initials text.
                    BitmapDescriptor icon = getMarkerIconFromDrawable(TextDrawable.builder().beginConfig()
                            .height(60)
                            .width(60)
                            .endConfig()
                            .buildRound(texte, ColorGenerator.DEFAULT.getRandomColor(texte)));
                    MarkerOptions m = new MarkerOptions().position(new LatLng(u.getLastLatitude(), u.getLastLongitude())).title(u.getFirstname()+" "+u.getLastname()).snippet(snippet).icon(icon);
                    Marker marker = mGoogleMap.addMarker(m);
                    // The marker id is the key the click listener uses to find this user.
                    mMappingMarkerPoi.put(marker.getId(), u);
                }


            }



        }
    }

    /**
     * The info window manager gets the map first, then the map is stored. Location is used only
     * when either fine or coarse permission is granted. With no last known position, zooming on
     * the user's own position is turned off.
     */
    public void onMapReady(GoogleMap googleMap) {
        infoWindowManager.onMapReady(googleMap);
        mGoogleMap = googleMap;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mGoogleMap.setMyLocationEnabled(mShowMyPosition);
                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                // An empty Criteria with enabledOnly true picks any enabled provider; the result
                // may be null when none is enabled.
                String bestprovider = locationManager.getBestProvider(criteria, true);

                Location pos = bestprovider != null ? locationManager.getLastKnownLocation(bestprovider) : null;
                if (pos != null) {
                    zoomTo(pos.getLatitude(), pos.getLongitude()); // Zoomer sur la position actuelle
                } else {
                    mZoomMyPosition = false;
                }
            } else {
                Log.e(LOG_TAG, "Permission not accepted");
            }
        }
        // Gestures, the map style and the click listener are set whether or not location
        // permission was granted.
        mGoogleMap.getUiSettings().setAllGesturesEnabled(true);

        MapStyleOptions mapStyle = MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.style_carto);
        mGoogleMap.setMapStyle(mapStyle);

        // Afficher le popup des markers
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // The popup is built for the user mapped to this marker; when getInstance returns
                // null, no window is toggled.
                GeoUser u = mMappingMarkerPoi.get(marker.getId());

                InfoWindow.MarkerSpecification markerSpec = new InfoWindow.MarkerSpecification(20, 90);
                PopupMarkerFragment pop = PopupMarkerFragment.getInstance(u);
                if (pop!=null) {
                    InfoWindow infoWindow = new InfoWindow(marker, markerSpec, pop);
                    infoWindowManager.toggle(infoWindow, false);
                }

                // Returning true consumes the click, so the map's default info window and camera
                // move do not happen.
                return true;
            }
        });


        // Draws any users already loaded, since the data may arrive before the map is ready.
        refreshPoi(true);

    }
}
