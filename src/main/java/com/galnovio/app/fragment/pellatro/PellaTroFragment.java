/*
 * Shows an indoor map venue with a sliding panel that lists its places and a filter field, and
 * lets the user select a place, see linked detail actions and get directions. onCreateView checks
 * the section's keys, then either inflates the map layout or returns a blank frame. loadItems asks
 * DataProvider for the section and resolves a venue label. When the access key is non-empty, it
 * first calls MWZApi.getAccess. It then loads the venue, centers the map on it and fills the list.
 * Selection state lives in mCurrentPOI, mCurrentVenue and mCurrentPoiActions, which the map
 * listener, list clicks and panel callbacks all read and write. EventBus messages re-run loadItems
 * while the fragment is registered.
 */
package com.galnovio.app.fragment.pellatro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.galnovio.app.R;
import com.galnovio.app.activity.BaseActivity;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.app.fragment.BaseDrawerFragment;
import com.galnovio.dataprovider.BaseDataProvider;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.ApplicationResponse;
import com.galnovio.dataprovider.data.response.PoiResponse;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.dataprovider.data.response.datasource.DataPellaTro;
import com.galnovio.dataprovider.data.response.datasource.DataPellaTroEntry;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

import io.pellatro.pellatro.MWZApi;
import io.pellatro.pellatro.MWZCallback;
import io.pellatro.pellatro.MWZCoordinate;
import io.pellatro.pellatro.MWZDirection;
import io.pellatro.pellatro.MWZDirectionPoint;
import io.pellatro.pellatro.MWZDirectionPointWrapper;
import io.pellatro.pellatro.MWZMapView;
import io.pellatro.pellatro.MWZMapViewListener;
import io.pellatro.pellatro.MWZPlace;
import io.pellatro.pellatro.MWZUserPosition;
import io.pellatro.pellatro.MWZVenue;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PellaTroFragment extends BaseDrawerFragment {

    private static final String LOG_TAG = PellaTroFragment.class.getSimpleName();

    /**
     * Read from the "PARAM_ID_SECTION" argument, defaulting to -1. It is used for the PELLATRO
     * section check, the venue label, annex lookups and filtering UpdateSectionMessage events.
     */
    private long mSectionId;

    private ListView mLvPOI;

    /**
     * Created in initGUI, so it stays null on the blank-frame path; the filter watcher checks for
     * null before use.
     */
    private MWPlaceAdapter mPOIsAdapter;

    private EventBus bus;

    /**
     * Fraction of the screen height passed to setAnchorPoint; the ANCHORED state set by
     * onClickSearch opens the panel to this height.
     */
    private static final float PERCENTAGE_ANCHOR_POINT = 0.7f;
    private SlidingUpPanelLayout mSlidingLayout;

    //panel haut
    private ImageButton imItineraire;
    private ImageButton imPOIInfo;
    private TextView    tvNamePOI;
    private TextView    tvDistancePOI;
    private EditText    tvFilterList;

    /**
     * Chooses whether btSearchMW is shown when the layout is inflated; it starts true and is not
     * reassigned in the code shown.
     */
    private boolean     searchActive = true;

    /**
     * Clears the current selection and any running route, then opens the panel to its anchor so
     * the list and filter are usable. It does not go through onSelectPOI, so mCurrentPoiActions
     * keeps its last value, but the info button is hidden and loses its listener.
     */
    private View.OnClickListener onClickSearch = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mCurrentPOI = null;
            tvNamePOI.setText("");
            imPOIInfo.setVisibility(View.GONE);
            imPOIInfo.setOnClickListener(null);

            // A null direction blanks the distance/time text.
            setInfoTravel(null);
            mPellaTro.stopDirections();

            mSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        }
    };

    //map
    private MWZMapView mPellaTro;
    private View       btSearchMW;

    /**
     * Null means nothing is selected. The list click handler uses this to choose between selecting
     * a place and routing from this place to the tapped one.
     */
    private MWZPlace mCurrentPOI;

    /**
     * Routes from the device's position to mCurrentPOI. If no position is known, it only logs, and
     * the UI stays as it was.
     */
    private View.OnClickListener onClickCalcItineraire = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            MWZDirectionPoint mwzUserPosition = mPellaTro.getUserPosition();
            // Both the position and its direction wrapper must be present before their coordinates
            // can be copied into the start point.
            if(mwzUserPosition != null && mwzUserPosition.toDirectionWrapper() != null) {
                MWZDirectionPointWrapper pos = mwzUserPosition.toDirectionWrapper();
                //From the user position to the selected place
                MWZUserPosition userPosition = new MWZUserPosition(pos.getLatitude(), pos.getLongitude(), 0.0, 10);
                MWZApi.getDirection(userPosition, mCurrentPOI, null, null, new MWZCallback<MWZDirection>() {
                    @Override
                    public void onSuccess(MWZDirection direction) {
                        // The distance/time label is filled before the route is drawn; both happen
                        // only on success.
                        setInfoTravel(direction);
                        mPellaTro.startDirections(direction);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the previous route and label are left untouched.
                        Log.i(LOG_TAG, "onFailure getDirection : " + e.getMessage());
                    }
                });
            } else {
                Log.e(LOG_TAG, "onSelectPOI - User position unknow");
            }
        }
    };

    /**
     * Re-resolves the selected place's data entry and annex at click time, since the venue data
     * can change after selection. It then runs its action directly, or asks the user to choose
     * when there are two or more actions.
     */
    private View.OnClickListener detailPOIClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mCurrentPOI != null) {
                DataPellaTroEntry infoPOI = getDataPoi(mCurrentPOI);
                PoiResponse infoPOIAnnexe = getPOIAnnexe(infoPOI);
                if (infoPOI != null && infoPOIAnnexe != null) {
                    imPOIInfo.setVisibility(View.VISIBLE);
                    // Each pair holds an action string (first) and its button label (second), as
                    // built in onSelectPOI.
                    if (mCurrentPoiActions != null && mCurrentPoiActions.size() > 0) {
                        // Only the first two pairs are offered, as the positive and negative
                        // buttons; any further pairs get no button.
                        if (mCurrentPoiActions.size() >= 2) {
                            // 2 ou + choix : afficher à l'utilisateur pour sélection
                            Context context = PellaTroFragment.this.getContext();
                            AlertDialog.Builder builder = null;

                            // From API 21 the dialog uses the platform Material alert theme; older
                            // devices use the default dialog theme.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                            } else {
                                builder = new AlertDialog.Builder(context);
                            }

                            builder
                                    .setTitle(R.string.mwz_detailpoi_title)
                                    .setMessage(R.string.mwz_detailpoi)
                                    .setPositiveButton( mCurrentPoiActions.get(0).second, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The action string is handed to GenericActionManager
                                            // together with the application id, which decides what
                                            // the action opens.
                                            GenericActionManager.getInstance().startAction(getBaseActivity(), DataProvider.getInstance().getAppId(), mCurrentPoiActions.get(0).first);
                                        }
                                    })
                                    .setNegativeButton(mCurrentPoiActions.get(1).second, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            GenericActionManager.getInstance().startAction(getBaseActivity(), DataProvider.getInstance().getAppId(), mCurrentPoiActions.get(1).first);
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_map)
                                    .show();
                        } else if (mCurrentPoiActions.size() == 1) {
                            // 1 choix : pas besoin de demander la sélection
                            GenericActionManager.getInstance().startAction(getBaseActivity(), DataProvider.getInstance().getAppId(), mCurrentPoiActions.get(0).first);
                        }
                    }
                } else {
                    // No matching entry or annex means there is nothing to show, so the button is
                    // hidden even though it was tapped.
                    imPOIInfo.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Set only when getVenueWithAlias succeeds. While it is null, getDataPoi returns null and
     * onMapLoaded does nothing.
     */
    private MWZVenue mCurrentVenue;
    /**
     * Id of a POI to focus on, read from "ID_EXTRAS"; -1 when none was passed.
     */
    private long mDetailId;
    /**
     * True when mDetailId is 0 or more; onMapLoaded reads it to decide whether to center on that
     * POI's place.
     */
    private boolean mHaveToSelectPlace;
    /**
     * Rebuilt on every non-null selection that has both an entry and an annex; read by
     * detailPOIClickListener.
     */
    private List<Pair<String, String>> mCurrentPoiActions;

    /**
     * Passing -1 as the extras id means no detail POI is focused.
     */
    public static PellaTroFragment getFragment(long idSection) {
        return getFragment(idSection, -1);
    }

    /**
     * Both ids go into the arguments Bundle, which the framework restores when the fragment is
     * recreated. The keys must match the ones onCreateView reads back.
     */
    public static PellaTroFragment getFragment(long idSection, long idExtras) {
        PellaTroFragment myFragment = new PellaTroFragment();
        Bundle myBundle = new Bundle();
        myBundle.putLong("ID_EXTRAS", idExtras);
        myBundle.putLong("PARAM_ID_SECTION", idSection);
        myFragment.setArguments(myBundle);
        return (myFragment);
    }

    /**
     * Must equal the literal key written in getFragment, or mDetailId always falls back to -1.
     */
    private static final String ID_EXTRA = "ID_EXTRAS";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        mSectionId = args.getLong("PARAM_ID_SECTION", -1);
        mDetailId = args.getLong(ID_EXTRA, -1);

        // Any id of zero or more counts as a detail request. For example, getFragment(5) stores
        // -1, so this branch is false and no place is focused.
        if (mDetailId > -1) {
            mHaveToSelectPlace = true;
            Log.e(false, LOG_TAG, "onCreateView-On doit zoomer sur un détail pellatro id=" + mDetailId);
        } else {
            mHaveToSelectPlace = false;
            Log.e(false, LOG_TAG, "onCreateView-Pas de POI de détail");
        }

        // Set only when the section exists as a PELLATRO section and a key is empty. In that case
        // a blank FrameLayout is returned and none of the view fields are bound.
        boolean infoConfigurationManquante = false;

        // The keys are only checked when the section exists as a PELLATRO section. If it does not,
        // the full layout is still inflated.
        if (DataHelper.getSection(SectionTypeEnum.PELLATRO, mSectionId) != null) {
            if (TextUtils.isEmpty(DataProvider.getInstance().getApplication().getPellaTroAccessKey())) {
                Log.e(LOG_TAG, "Aucune info de configuré pour PellaTro (accesskey)");
                infoConfigurationManquante = true;
            }

            if (TextUtils.isEmpty(DataProvider.getInstance().getApplication().getPellaTroApiKey())) {
                Log.e(LOG_TAG, "Aucune info de configuré pour PellaTro (apikey)");
                infoConfigurationManquante = true;
            }
        }

        // Called on both paths, before the layout that contains the map view is inflated.
        BaseActivity myActivity = getBaseActivity();
        myActivity.initPellaTro();

        View v;

        // On the blank path mPellaTro and the other views stay null. Bus events can still reach
        // loadItems, so updateData and centerOnUser check mPellaTro for null.
        if (!infoConfigurationManquante) {
            v = inflater.inflate(R.layout.fragment_pellatro, container, false);

            mLvPOI = (ListView) v.findViewById(R.id.list);
            mSlidingLayout = (SlidingUpPanelLayout) v.findViewById(R.id.sliding_layout);
            imItineraire = (ImageButton) v.findViewById(R.id.imItineraire);
            imPOIInfo = (ImageButton) v.findViewById(R.id.imPOIInfo);
            tvNamePOI = (TextView) v.findViewById(R.id.tvNamePOI);
            tvDistancePOI = (TextView) v.findViewById(R.id.tvDistancePOI);
            tvFilterList = (EditText) v.findViewById(R.id.tvFilterList);

            mPellaTro = (MWZMapView) v.findViewById(R.id.mwzview);
            btSearchMW = v.findViewById(R.id.btSearchMW);

            // The listener must be attached before loadItems starts, so the map's load callbacks
            // reach onMapLoaded.
            mPellaTro.setListener(mMapListener);
            if (searchActive) {
                btSearchMW.setVisibility(View.VISIBLE);
            } else {
                btSearchMW.setVisibility(View.GONE);
            }

            // Must run before loadItems: it creates the adapter that refreshListPlaces fills, and
            // it hides the panel until a place is chosen.
            initGUI(v);
            loadItems(false);
            AnalyticsUtils.recordActivity(this, "TAG_SCR_PELLATRO", null);

            // Each text change passes the whole current text to the adapter's filter, so deleting
            // characters widens the list again.
            tvFilterList.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mPOIsAdapter != null) {
                        mPOIsAdapter.applyFilter(s.toString());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // The directions button routes to mCurrentPOI, which is set whenever the panel is
            // showing a place.
            imItineraire.setOnClickListener(onClickCalcItineraire);
            btSearchMW.setOnClickListener(onClickSearch);
        } else {
            v = new FrameLayout(getContext());
        }


        // Registration happens on every onCreateView and in onResume, and is undone in onPause. A view recreated
        // after a pause subscribes again.
        bus = EventBus.getDefault();
        bus.register(this);
        return (v);
    }

    /**
     * Resolution order: the section's PellaTro URL first. If that is empty and a detail POI was
     * passed, the label comes from that POI's PellaTro data source. The result can still be null.
     */
    private String getVenueLabel() {
        // Stays null when the section is missing, and when no detail POI provides a label.
        String label = null;

        Section section = DataProvider.getInstance().getSection(mSectionId);
        if (section != null) {
            label = section.getPellaTroUrl();
        }

        // The data-source fallback is used only when the section URL is empty and a detail POI id
        // was given.
        if (TextUtils.isEmpty(label) && mDetailId > -1) {
            PoiResponse poiGalnovio = DataProvider.getInstance().getDSProvider().getPoiDetail(mDetailId);
            if (poiGalnovio != null) {
                // The POI's PellaTro id selects the data source whose label names the venue.
                long pellatroId = poiGalnovio.getPellatroId();
                DataPellaTro dsPellaTro = DataProvider.getInstance().getDSProvider().getDSPellaTro(pellatroId);
                if (dsPellaTro != null) {
                    label = dsPellaTro.getLabel();
                } else {
                    Log.e(false, LOG_TAG, "Pas de DS PellaTro associé pour idPoiGalnovio=" + mDetailId);
                }
            } else {
                Log.e(false, LOG_TAG, "Pas de POI trouvé pour id=" + mDetailId);
            }
        }

        Log.d(false, LOG_TAG, "getVenueLabel=" + label);
        return label;
    }

    //=====================
    //      GUI
    //=====================
    private void initGUI(View v) {
        ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_TAB_LEVEL_1_BACK).getColor());
        ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_TAB_LEVEL_1_TEXT).getColor());

        //Press sur un item de la liste
        mLvPOI.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final MWZPlace ptr = mPOIsAdapter.getItem(position);

                // With no selection, the tapped place becomes the selection and the map centers on
                // it. With a selection, a route is requested from the selected place to the tapped
                // one. In both cases the panel then collapses to uncover the map.
                if (mCurrentPOI == null) {
                    onSelectPOI(ptr);
                    mPellaTro.centerOnPlace(ptr);
                } else {
                    onShowDirection(ptr);
                }
                mSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }

        });

        mPOIsAdapter = new MWPlaceAdapter(getContext());
        mLvPOI.setAdapter(mPOIsAdapter);

        // Collapsed hides the info button. Any other state shows it only when the current place
        // has both a data entry and an annex. With no selection, getDataPoi gets null and the
        // button stays hidden.
        mSlidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i(LOG_TAG, "onPanelStateChanged " + newState);
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    imPOIInfo.setVisibility(View.GONE);
                } else {
                    DataPellaTroEntry infoPOI = getDataPoi(mCurrentPOI);
                    PoiResponse infoPOIAnnexe = getPOIAnnexe(infoPOI);
                    if (infoPOI != null && infoPOIAnnexe != null) {
                        imPOIInfo.setVisibility(View.VISIBLE);
                    } else {
                        imPOIInfo.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Tapping the faded area over the map collapses the panel.
        mSlidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        // Follow-user mode is turned off here, when the GUI is set up.
        if(mPellaTro != null) {
            mPellaTro.setFollowUserMode(false);
        }
        mSlidingLayout.setAnchorPoint(PERCENTAGE_ANCHOR_POINT);
        // Starts with no selection, which hides the panel until a place is picked.
        onSelectPOI(null);
    }

    /**
     * Routes between two places without changing mCurrentPOI. Every later list tap routes from the
     * same origin until the selection is cleared by the search button or a map tap.
     */
    private void onShowDirection(final MWZPlace travelTo) {
        MWZApi.getDirection(mCurrentPOI, travelTo, null, null, new MWZCallback<MWZDirection>() {
            @Override
            public void onSuccess(MWZDirection direction) {
                // mCurrentPOI is read when the response arrives, so the header shows whatever is
                // selected at that moment.
                String namePOIFrom = MWUtils.getNamePlace(mCurrentPOI);
                String namePOITo = MWUtils.getNamePlace(travelTo);

                // For example, places named "Hall" and "Café" give the header "Hall -> Café".
                tvNamePOI.setText(namePOIFrom + " -> " + namePOITo);

                setInfoTravel(direction);
                mPellaTro.startDirections(direction);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.i(LOG_TAG, "onFailure onShowDirection : " + t.getMessage());
            }
        });
    }

    /**
     * Searches the current venue's data source for the entry whose identifier equals the place
     * alias, ignoring case. The loop does not stop at the first match, so if identifiers repeat,
     * the last match wins. Returns null when the venue or place is null, the source is missing, or
     * nothing matches.
     */
    private DataPellaTroEntry getDataPoi(MWZPlace poi) {
        DataPellaTroEntry infoPOI = null;
        if(mCurrentVenue != null && poi != null) {
            DataPellaTro pellaTroSource = getDataProvider().getDSProvider().getPellaTroSource(mCurrentVenue.getAlias());
            if (pellaTroSource != null) {
                RealmList<DataPellaTroEntry> entries = pellaTroSource.getPellaTroPois();
                if (entries != null) {
                    for (DataPellaTroEntry entry : entries) {
                        if (poi.getAlias().equalsIgnoreCase(entry.getIdentifier())) {
                            infoPOI = entry;
                        }
                    }
                }
            }
        }
        return infoPOI;
    }

    /**
     * Annex lookup scoped to this fragment's section; a null entry gives null without querying the
     * provider.
     */
    private PoiResponse getPOIAnnexe(DataPellaTroEntry infoPOI) {
        PoiResponse annexe = null;
        if(infoPOI != null) {
            DataProvider dataProvider = DataProvider.getInstance();
            annexe = dataProvider.getDSProvider().getPoiAnnexe(mSectionId, infoPOI);
        }
        return annexe;
    }

    /**
     * mCurrentPOI is assigned right away on the calling thread. Code that runs after this call
     * already sees the new selection, while the view changes run later through runOnUiThread.
     */
    private void onSelectPOI(final MWZPlace poi) {
        mCurrentPOI = poi;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (poi == null) {
                    mSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                } else {
                    mSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    String namePOI = MWUtils.getNamePlace(poi);
                    tvNamePOI.setText(namePOI);

                    DataPellaTroEntry infoPOI = getDataPoi(poi);
                    PoiResponse infoPOIAnnexe = getPOIAnnexe(infoPOI);
                    if (infoPOI != null && infoPOIAnnexe != null) {
                        imPOIInfo.setVisibility(View.VISIBLE);
                        imPOIInfo.setOnClickListener(detailPOIClickListener);
                        // A fresh list is built per selection. It holds at most one pair: the
                        // annex action with the annex title as its label.
                        mCurrentPoiActions = new ArrayList<>();
                        if (infoPOIAnnexe != null) {
                            String action = infoPOIAnnexe.getAction();
                            if(action != null) {
                                mCurrentPoiActions.add(
                                        new Pair<>(action,
                                                infoPOIAnnexe.getTitle())
                                );
                            }
                        }
                        // An annex without an action leaves the list empty, so the info button is
                        // hidden again right after being shown.
                        if (mCurrentPoiActions == null || mCurrentPoiActions.size() <= 0) {
                            imPOIInfo.setVisibility(View.GONE);
                        }
                    } else {
                        imPOIInfo.setVisibility(View.GONE);
                        // Removes the click listener so a hidden button carries no handler for a
                        // previous place.
                        imPOIInfo.setOnClickListener(null);
                    }
                }
            }
        });
    }

    /**
     * Both values are truncated with intValue. For example, a distance of 152.8 and a travel time
     * of 95.6 give "152m | 95sec".
     */
    private void setInfoTravel(MWZDirection direction) {
        if (direction != null) {
            Double distance = direction.getDistance();
            Double traveltime = direction.getTraveltime();
            Log.i(LOG_TAG, "getDirection : distance=" + distance + " traveltime=" + traveltime);
            tvDistancePOI.setText(distance.intValue() + "m | " + traveltime.intValue() + "sec");
        } else {
            tvDistancePOI.setText("");
        }
    }

    //=====================
    //      DATA
    //=====================
    private void loadItems(boolean forceRefresh) {
        // The forceRefresh argument is only logged here.
        Log.d(false, LOG_TAG, "loadItems forceRefresh="+forceRefresh);
        // Resetting this lets the next valid callback be handled again, so each bus-driven reload
        // re-resolves the venue.
        alreadyReceive = false;

        String orgin = LOG_TAG + "-loadItems";
        DataProvider.getInstance().getData(orgin, DataDescrEnum.SECTIONS, mSectionId, BaseDataProvider.DepotType.FIRST_ONLY, true, new DataProvider.DataCallback<ApplicationResponse>() {
            @Override
            public void data_provided(DataDescrEnum whatData, int repetition, final ApplicationResponse entry) {
                // The provider may call back several times (repetition). Only the first callback
                // with a valid PELLATRO section is handled.
                if (DataHelper.getSection(SectionTypeEnum.PELLATRO, mSectionId) != null && !alreadyReceive) {
                    // Set before any asynchronous work so later repetitions are ignored. It is
                    // cleared again on access failure or an empty label, which lets a later
                    // callback retry.
                    alreadyReceive = true;
                    final String venueLabel = getVenueLabel();
                    if (TextUtils.isNotEmpty(venueLabel)) {
                        String accessKey = entry.getPellaTroAccessKey();
                        if (TextUtils.isNotEmpty(accessKey)) {
                            // With an access key, access is requested first and the venue is
                            // loaded only on success. Without a key, the venue is loaded directly.
                            MWZApi.getAccess(accessKey, new MWZCallback<Map<String, Object>[]>() {
                                @Override
                                public void onSuccess(Map<String, Object>[] venuesAccess) {
                                    Log.d(false, LOG_TAG, "loadItems - onSuccess="+venuesAccess.length);
                                    updateData(venueLabel);
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    Log.e(LOG_TAG, "onFailure="+t);
                                    alreadyReceive = false;
                                }
                            });

                        } else {
                            updateData(venueLabel);
                        }
                    } else {
                        // With no venue label the map falls back to the user's position.
                        alreadyReceive = false;
                        centerOnUser();
                    }
                }
            }

            @Override
            public void data_error(DataDescrEnum whatData, int repetition, String message) {
                Log.e(LOG_TAG, "loadItems data_error mess=" + message);
            }
        });
    }

    /**
     * Asks for the location permission, then centers on the user once an answer arrives. The
     * answer itself is ignored, so centering is attempted either way.
     */
    private void centerOnUser() {
        Log.d(false, LOG_TAG, "centerOnUser");
        BaseActivity activity = getBaseActivity();
        activity.requestLocationPermission(new BaseActivity.IWaitingPermission() {
            @Override
            public void onPermissionAnswer(String permission) {
                if(mPellaTro != null) {
                    mPellaTro.centerOnUser(18);
                }
                else {
                    Log.e(false, LOG_TAG, "centerOnUser : error pellatro is null");
                }
            }
        });
    }

    /**
     * Package-visible flag shared by loadItems and its callbacks; it gates handling to one venue
     * load per loadItems call.
     */
    boolean alreadyReceive = false;

    /**
     * On failure the list keeps its previous contents.
     */
    private void getListPlaces(MWZVenue venue) {
        Log.d(false, LOG_TAG, "getListPlaces venueName="+venue.getName());
        MWZApi.getPlacesForVenue(venue, new MWZCallback<List<MWZPlace>>() {
            @Override
            public void onSuccess(List<MWZPlace> content) {
                Log.d(false, LOG_TAG, "getListPlaces onSuccess");
                refreshListPlaces(content);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e(LOG_TAG, "fail for getting places : " + t.getMessage());
            }
        });
    }

    /**
     * Sorts the received list in place, by floor and then by display name, before adding it to the
     * cleared adapter. For example, floor 0 "Hall" comes before floor 1 "Atelier", and on one
     * floor "Bar" comes before "Café". String compareTo is case-sensitive, so "Zeta" sorts before
     * "alpha".
     */
    private void refreshListPlaces(List<MWZPlace> content) {
        Log.d(false, LOG_TAG, "refreshListPlaces");
        mPOIsAdapter.clear();
        Collections.sort(content, new Comparator<MWZPlace>() {
            @Override
            public int compare(MWZPlace o1, MWZPlace o2) {
                int ret = o1.getFloor().compareTo(o2.getFloor());
                if (ret == 0) {
                    String n1 = MWUtils.getNamePlace(o1);
                    String n2 = MWUtils.getNamePlace(o2);
                    ret = n1.compareTo(n2);
                }
                return ret;
            }
        });
        mPOIsAdapter.addAll(content);
    }

    private void updateData(final String venueLabel) {
        Log.d(false, LOG_TAG, "updateData : " + venueLabel);

        // Skipped entirely when the activity or the map view is missing.
        BaseActivity activity = getBaseActivity();
        if (activity != null && mPellaTro != null) {
            // Starts the permission request without waiting for it; the venue lookup below runs at
            // once.
            activity.requestLocationPermission(new BaseActivity.IWaitingPermission() {
                @Override
                public void onPermissionAnswer(String permission) {
                }
            });

            MWZApi.getVenueWithAlias(venueLabel, new MWZCallback<MWZVenue>() {
                @Override
                public void onSuccess(MWZVenue content) {
                    Log.d(false, LOG_TAG, "updateData - onSuccess center on venue : " + content.getName());
                    // Stored before the places are fetched; getDataPoi and onMapLoaded depend on
                    // it.
                    mCurrentVenue = content;
                    mPellaTro.centerOnVenue(content);
                    getListPlaces(mCurrentVenue);
                }

                @Override
                public void onFailure(Throwable t) {
                    Log.e(LOG_TAG, "Error center on venue");
                    // If the venue cannot be loaded, the map shows the user's position instead.
                    mPellaTro.centerOnUser(18);
                }
            });
        }
    }

    //=====================
    //      BUS
    //=====================

    public void onEvent(UpdateSectionMessage msg) {
        // Reloads for a sections update of this section, or for any update marked ALL; other
        // sections' updates are ignored.
        if ((msg.typeData == DataDescrEnum.SECTIONS && msg.idSection == mSectionId) || msg.typeData == DataDescrEnum.ALL) {
            loadItems(false);
        }
    }

    /**
     * Every structure update triggers a reload, whatever its content.
     */
    public void onEvent(UpdateStructureMessage entry) {
        loadItems(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bus != null) {
            // Unregistered while paused, so bus reloads do not run until onResume registers again.
            bus.unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check covers the case where onCreateView already registered after the
        // pause.
        if (bus != null && !bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    /**
     * A field initializer, so the listener exists once the fragment is constructed, before
     * setListener uses it in onCreateView.
     */
    private MWZMapViewListener mMapListener=new MWZMapViewListener() {

        @Override
        public void onMapLoad() {
            Log.d(LOG_TAG, "onMapLoad");
        }

        @Override
        public void onMapLoaded() {
            Log.d(LOG_TAG, "onMapLoaded mHaveToSelectPlace="+mHaveToSelectPlace+" mDetailId="+mDetailId);

            // Nothing happens if the map finishes loading before the venue has resolved.
            if(mCurrentVenue != null) {
                DataPellaTro pellaTroSource = getDataProvider().getDSProvider().getPellaTroSource(mCurrentVenue.getAlias());
                if(pellaTroSource != null) {
                    RealmList<DataPellaTroEntry> poiSurChargement = pellaTroSource.getPellaTroPois();
                    if(poiSurChargement != null) {
                        for (DataPellaTroEntry poi : poiSurChargement) {
                            // Data-source entries flagged as not displayed are hidden on the map
                            // by their identifier.
                            if (!poi.isDisplay()) {
                                mPellaTro.addIgnoredPlaceWithId(poi.getIdentifier());
                            }
                        }
                    }
                }

                boolean selectOK = false;
                if(mHaveToSelectPlace) {
                    DataProvider dataProvider = DataProvider.getInstance();
                    PoiResponse poiGalnovio = dataProvider.getDSProvider().getPoiDetail(mDetailId);
                    if(poiGalnovio != null) {
                        final String poiMwzAlias = poiGalnovio.getPellatroAlias();
                        if (TextUtils.isNotEmpty(poiMwzAlias)) {
                            // Set as soon as the alias is known, before the asynchronous lookup.
                            // The failure callback does its own venue centering.
                            selectOK = true;
                            // The map is centered on the venue first, then moved to the place once
                            // getPlaceWithAlias succeeds.
                            mPellaTro.centerOnVenue(mCurrentVenue);
                            Log.d(LOG_TAG, "onMapLoaded centerOnVenue=" + mCurrentVenue.getName());
                            MWZApi.getPlaceWithAlias(poiMwzAlias, mCurrentVenue, new MWZCallback<MWZPlace>() {
                                @Override
                                public void onSuccess(MWZPlace mwzPlace) {
                                    Log.e(false, LOG_TAG, "onMapLoaded-poiMwzAlias=" + poiMwzAlias+" mwzPlace ="+mwzPlace.getAlias());
                                    mPellaTro.centerOnPlace(mwzPlace);
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    Log.e(false, LOG_TAG, "onMapLoaded-Impossible de trouver la place correspondante alias =" + poiMwzAlias);
                                    mPellaTro.centerOnVenue(mCurrentVenue);
                                }
                            });
                        } else {
                            Log.d(false, LOG_TAG, "Pas de place Pellatro associé à ce POI : " + mDetailId+" name="+poiGalnovio.getTitle());
                        }
                    } else {
                        Log.d(false, LOG_TAG, "Aucun POI pour centrer sur ce detail : " + mDetailId);
                    }
                } else {
                    Log.d(false, LOG_TAG, "On ne doit pas centrer sur un POI");
                }

                // Covers every case without a usable alias: no detail requested, no POI found, or
                // an empty alias.
                if(!selectOK) {
                    mPellaTro.centerOnVenue(mCurrentVenue);
                }
            }
        }

        @Override
        public void onReceivedError(String errorMessage) {
            Log.d(LOG_TAG, "onReceivedError "+errorMessage);
        }

        @Override
        public void onClick(MWZCoordinate clickPosition) {
            // Tapping the map outside a place clears the selection and hides the panel.
            onSelectPOI(null);
        }

        @Override
        public void onVenueEnter(MWZVenue venue) {
        }

        @Override
        public void onVenueExit(MWZVenue venue) {
        }

        @Override
        public void onVenueClick(MWZVenue venue) {
            Log.d(LOG_TAG, "onVenueClick = " + venue.getName());
        }

        @Override
        public void onPlaceClick(MWZPlace place) {
            Log.d(LOG_TAG, "onPlaceClick = " + place.getName() + " alias = " + place.getAlias());
            // A place tapped on the map becomes the selection without recentering the map, unlike
            // the first pick from the list.
            onSelectPOI(place);
        }

        @Override
        public void onMarkerClick(MWZCoordinate coordinate) {
            Log.d(LOG_TAG, "onMarkerClick lat=" + coordinate.getLatitude() + " long=" + coordinate.getLongitude());
        }

        @Override
        public void onContextMenu(MWZCoordinate coordinate) {
        }

        @Override
        public void onUserPositionChange(MWZUserPosition position) {

        }

        @Override
        public void onFloorChange(Double currentFloor) {
        }

        @Override
        public void onFloorsChange(Double[] floors) {

        }

        @Override
        public void onMissingPermission(String permission) {
            Log.d(LOG_TAG, "onMissingPermission "+permission);
        }

        @Override
        public void onFollowUserModeChange(boolean followUserMode) {

        }

        @Override
        public void onDirectionsStart(String uuid) {

        }

        @Override
        public void onDirectionsStop(String uuid) {

        }

        @Override
        public void onMonitoredUuidsChange(String[] uuids) {

        }


        @Override
        public void onMoveEnd(MWZCoordinate centerCoordinates) {
        }


        @Override
        public void onZoomEnd(Integer zoom) {
        }
    };

    //=====================
    //      STATIC UTILS
    //=====================

    public static void expand(final View v) {
        // The view is measured first so the animation knows its final height.
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targtetHeight = v.getMeasuredHeight();

        // Height starts at one pixel while the view is made visible, and then grows with the
        // animation.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the end the height is set back to WRAP_CONTENT so the view can follow later
                // content changes. Midway, a 300px target at interpolatedTime 0.5 gives 150px.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targtetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    public static void collapse(final View v) {
        // Uses the last measured height, so the view must have been laid out before collapsing.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the end the view is set to GONE, and its layout height keeps the last value
                // written; expand measures again before reuse.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }
}
