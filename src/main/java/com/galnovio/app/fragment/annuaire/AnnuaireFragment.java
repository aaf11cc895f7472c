/*
 * Shows a sorted directory list with an index bar and reacts to taps on its entries. Arguments
 * give a section id and an optional group id. With no positive group id, the list is read from the
 * locally stored section once the data provider answers. With a positive group id, the list starts
 * empty and is filled page by page through group searches started by the endless wrapper. Both
 * paths end in updateData, which creates or refills the AnnuaireAdapter and wraps it for paging,
 * and EventBus messages trigger reloads while the fragment is registered.
 */
package com.galnovio.app.fragment.annuaire;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.fragment.BaseDrawerFragment;
import com.galnovio.dataprovider.BaseDataProvider;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.common.AnnuaireEntry;
import com.galnovio.dataprovider.data.request.SearchUsersRequest;
import com.galnovio.dataprovider.data.response.ApplicationResponse;
import com.galnovio.dataprovider.data.response.SearchResponse;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.list.IndexFastScrollRecyclerView;
import com.galnovio.genericui.list.endless.EndlessRecyclerViewAdapter;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.AnnuaireEntryTypeEnum;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class AnnuaireFragment extends BaseDrawerFragment {
    private static final String LOG_TAG = "AnnuaireFragment";

    private static final String ID_EXTRA = "ID_EXTRAS";
    private static final String PARAM_TITLE = "PARAM_TITLE";
    /**
     * Page size sent with each group search request.
     */
    private static final int NB_ITEM_PAGINATION = 100;

    private IndexFastScrollRecyclerView mRecyclerView;
    private AnnuaireAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private View spinner;
    private SwipeRefreshLayout pullToRefresh;
    private long mSectionId;
    private long mIdGroup;
    private String mTitle;
    private EventBus bus;
    /**
     * Next page to request in group mode; set to 1 on every group load and advanced after each
     * page whose response carries a users part.
     */
    private int mCurrentPage;

    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;

    /**
     * Users with a non-empty number open the dialer prefilled with a tel: URI, since ACTION_DIAL
     * shows the number without placing the call. Groups open a new detail screen for the same
     * section, narrowed to that group and titled with its name. Other types and null entries are
     * only logged.
     */
    private AnnuaireAdapter.OnEntryClick mEntryListener = new AnnuaireAdapter.OnEntryClick() {
        @Override
        public void onEntryClick(AnnuEntry annuaireEntry) {
            if (annuaireEntry != null) {
                if (annuaireEntry.getType() == AnnuaireEntryTypeEnum.USER) {
                    if (TextUtils.isNotEmpty(annuaireEntry.getNumber())) {
                        final Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + annuaireEntry.getNumber()));
                        startActivity(callIntent);
                    }
                } else if (annuaireEntry.getType() == AnnuaireEntryTypeEnum.GROUP) {
                    Intent sectionIntent = AnnuaireDetailActivity.getIntent(getContext(), mSectionId, annuaireEntry.getGroupId(), annuaireEntry.getName());
                    startActivity(sectionIntent);
                } else {
                    Log.d(false, LOG_TAG, "Type inconnu pour le contact " + annuaireEntry.getEntryType());
                }
            } else {
                Log.d(false, LOG_TAG, "Entry invalide pour le click");
            }
        }
    };

    /**
     * A group id of -1 selects section mode, since only ids above zero are treated as groups.
     */
    public static AnnuaireFragment getFragment(long idSection) {
        return getFragment(idSection, -1);
    }

    public static AnnuaireFragment getFragment(long section, long idGroup) {
        AnnuaireFragment fragment = new AnnuaireFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ID_EXTRA, idGroup);
        bundle.putLong("PARAM_ID_SECTION", section);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AnnuaireFragment getFragment(long section, long idGroup, String sectionTitle) {
        AnnuaireFragment fragment = getFragment(section, idGroup);
        // Added to the same Bundle that getFragment attached, so onCreateView reads it together
        // with the ids.
        fragment.getArguments().putString(PARAM_TITLE, sectionTitle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annuaire, container, false);
        mRecyclerView = (IndexFastScrollRecyclerView) view.findViewById(R.id.annuaire_recycler_view);
        pullToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullToResfresh);
        spinner = view.findViewById(R.id.spinner);

        Bundle bundle = getArguments();
        // Defaults of -1 apply when a key is absent; getArguments must be non-null, which holds
        // for instances built by the getFragment factories.
        mSectionId = bundle.getLong("PARAM_ID_SECTION", -1);
        mIdGroup = bundle.getLong(ID_EXTRA, -1);
        mTitle = bundle.getString(PARAM_TITLE);
        initGUI();
        // The initial load does not force a reload; the pull-to-refresh listener below repeats it
        // with forceReload set to true.
        loadItems(false);

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh manuel du contenu
                loadItems(true);
            }
        });

        bus = EventBus.getDefault();
        // Messages are delivered to the two onEvent methods, each of which reloads the list.
        bus.register(this);

        AnalyticsUtils.recordActivity(this, "TAG_SCR_ANNUAIRE", null);
        return view;
    }

    private void initGUI() {
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void loadItems(boolean forceReload) {
        // Style colours are re-applied on every load, so the index bar follows the current style
        // values each time the list reloads.
        final String colorBack = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_TIMELINE_BACK).getColor());
        final String color = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_TIMELINE_TEXT_BEGIN).getColor());
        mRecyclerView.setIndexBarTextColor(color);
        mRecyclerView.setIndexBarTransparentValue(1.0f);
        mRecyclerView.setIndexBarColor(colorBack);
        mRecyclerView.setIndexBarCornerRadius(20);

        if (TextUtils.isNotEmpty(mTitle)) {
            getBaseActivity().setToolbarTitle(mTitle);
        }
        // Group mode resets the page counter and clears the list to empty. Entries for the group
        // only arrive through the load-more callback built in updateData, and forceReload plays no
        // part here.
        if (mIdGroup > 0) {
            mCurrentPage = 1;
            updateDataGroup(null);
        } else {
            // Section mode is the only path that uses forceReload, converted by
            // BaseDataProvider.fromBool for the provider call.
            DataProvider.getInstance().getData(LOG_TAG + "-loadItems", DataDescrEnum.SECTIONS, mSectionId, BaseDataProvider.fromBool(forceReload), true,
                    new DataProvider.DataCallback<ApplicationResponse>() {
                        @Override
                        public void data_provided(DataDescrEnum type, int type2, ApplicationResponse data) {
                            // The section is read back from local storage rather than from the
                            // callback data. A missing section or annuaire list only stops the
                            // spinner and pull-to-refresh.
                            final Section currentSection = DataHelper.getSection(SectionTypeEnum.ANNUAIRE, mSectionId);
                            RealmList<AnnuaireEntry> list = currentSection != null ? currentSection.getAnnuaire() : null;
                            if (list != null) {
                                updateDataSection(list);
                            } else {
                                stopLoading();
                            }
                        }

                        @Override
                        public void data_error(DataDescrEnum type, int type2, String message) {
                            Log.e(LOG_TAG, "loadItems data_error mess=" + message);
                            stopLoading();
                        }
                    });
        }
    }

    /**
     * A null response yields an empty list, which clears the adapter. Otherwise groups are added
     * before users, and updateData's sort then sets the final order.
     */
    private void updateDataGroup(SearchResponse response) {
        final List<AnnuEntry> lstData = new ArrayList<>();
        if (response != null) {
            lstData.addAll(AnnuEntry.buildFrom(response.getGroups()));
            lstData.addAll(AnnuEntry.buildFrom(response.getUsers()));
        }
        updateData(lstData);
    }

    private void updateDataSection(List<AnnuaireEntry> entry) {
        final List<AnnuEntry> lstData = new ArrayList<>();
        lstData.addAll(AnnuEntry.buildFrom(entry));
        updateData(lstData);
    }

    private void stopLoading() {
        // Views are touched inside runOnUiThread because this is reached from data-provider
        // callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pullToRefresh.isRefreshing()) {
                    pullToRefresh.setRefreshing(false);
                }
                spinner.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Each call copies the items into a fresh list, then creates the adapter on first use or
     * replaces its items. It sorts, wraps the adapter in a new EndlessRecyclerViewAdapter that
     * becomes the recycler view's adapter, and hides both loading indicators.
     */
    private void updateData(final List<AnnuEntry> items) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final List<AnnuEntry> contenu = new ArrayList<>();
                // A null or empty list still reaches the adapter as an empty list, which clears
                // what was shown.
                if (items != null && items.size() > 0) {
                    contenu.addAll(items);
                } else {
                    Log.d(LOG_TAG, "aucun contenu à afficher");
                }

                if (adapter == null) {
                    adapter = new AnnuaireAdapter(getActivity(), mSectionId, contenu, mEntryListener);
                    adapter.sort();
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.setItems(contenu);
                    adapter.sort();
                    adapter.notifyDataSetChanged();
                }
                // A new wrapper is made on each call, so the load-more callback reports to the
                // wrapper attached by that same call.
                endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(adapter, new EndlessRecyclerViewAdapter.RequestToLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        Log.d(false, LOG_TAG, "need more annuaire entry");
                        if (mIdGroup > 0) {
                            final SearchUsersRequest params = new SearchUsersRequest();
                            ArrayList<Long> ids = new ArrayList<>();
                            ids.add(mIdGroup);
                            params.setGroups(ids);
                            params.setSort("name");
                            params.setDir("ASC");
                            // For example, the first request after a group load asks for page 1
                            // with 100 items. If its users part is present and not last,
                            // mCurrentPage becomes 2 and onDataReady(true) allows the next
                            // request.
                            params.setPage(mCurrentPage);
                            params.setSize(NB_ITEM_PAGINATION);

                            DataProvider.getInstance().searchInGroups(params, new DataProvider.SimpleCallBack<SearchResponse>() {
                                @Override
                                public void onFinish(int code, SearchResponse data) {
                                    // A non-zero code stops paging for good until the next full
                                    // reload. A zero code with null data also ends paging.
                                    if (code == 0) {
                                        if (data != null) {

                                            List<AnnuEntry> contenu = new ArrayList<>();
                                            contenu.addAll(AnnuEntry.buildFrom(data.getGroups()));
                                            contenu.addAll(AnnuEntry.buildFrom(data.getUsers()));

                                            // Each page is appended and the whole list is sorted
                                            // again, so new entries can land anywhere in the list,
                                            // not only at the end.
                                            adapter.append(contenu);
                                            adapter.sort();

                                            // The page counter only advances when a users part is
                                            // present; a response with groups alone ends paging.
                                            if (data.getUsers() != null) {
                                                mCurrentPage++;
                                                if (data.getUsers().isLast()) {
                                                    endlessRecyclerViewAdapter.onDataReady(false);
                                                }else {
                                                    endlessRecyclerViewAdapter.onDataReady(true);
                                                }
                                            } else {
                                                endlessRecyclerViewAdapter.onDataReady(false);
                                            }
                                        } else {
                                            endlessRecyclerViewAdapter.onDataReady(false);
                                        }
                                    } else {
                                        Log.d(false, LOG_TAG, "Impossible de charger les sous groupes de la section");
                                        endlessRecyclerViewAdapter.onDataReady(false);
                                    }
                                }
                            });
                        } else {
                            endlessRecyclerViewAdapter.onDataReady(false);
                        }
                    }
                });
                // Section mode delivers its whole list at once, so paging is switched off before
                // the wrapper is attached.
                if (mIdGroup <= 0) {
                    endlessRecyclerViewAdapter.onDataReady(false);
                }

                mRecyclerView.setAdapter(endlessRecyclerViewAdapter);

                if (pullToRefresh.isRefreshing()) {
                    pullToRefresh.setRefreshing(false);
                }
                spinner.setVisibility(View.GONE);
            }
        });
    }

    public void onEvent(UpdateSectionMessage msg) {
        // Reloads for an update of this section or of all data; updates to other sections are
        // ignored.
        if ((msg.typeData == DataDescrEnum.SECTIONS && msg.idSection == mSectionId) || msg.typeData == DataDescrEnum.ALL) {
            loadItems(false);
        }
    }

    public void onEvent(UpdateStructureMessage msg) {
        // Refresh everything
        loadItems(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips registering again when onCreateView already did, since EventBus rejects
        // registering the same subscriber twice.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration happens in onCreateView and again in onResume; removal happens in onPause.
        bus.unregister(this);
    }
}
