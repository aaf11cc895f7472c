/*
 * Shows one section's live contents as a list, newest first. The arguments carry the section id
 * and an optional item id, where -1 means none. onCreateView reads them, sets up the list, starts
 * a load and subscribes to the event bus. Loads go through DataProvider: on success the section is
 * read back and updateData builds or updates the adapter on the UI thread, then opens the
 * requested item's detail once; on error the loading indicators stop. Section and structure update
 * events and pull-to-refresh all trigger reloads, and search queries are passed on to the adapter.
 */
package com.galnovio.app.fragment.list.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.fragment.list.BaseGenericListFragment;
import com.galnovio.dataprovider.BaseDataProvider;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.comparator.ComparatorUtils;
import com.galnovio.dataprovider.data.response.ApplicationResponse;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.layout.MARecyclerView;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveFragment extends BaseGenericListFragment {
    private static final String LOG_TAG = "LiveFragment";
    /**
     * Argument key for the item whose detail should open after the first successful load.
     */
    private static final String ID_EXTRA = "ID_EXTRAS";

    private SwipeRefreshLayout pullToRefresh;
    private View spinner;

    private View timelineBg;
    private long mSectionId;
    private LiveAdapter adapter;
    private MARecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private View liveDescription;

    private EventBus bus;

    /**
     * -1 means no item detail is opened.
     */
    public static LiveFragment getFragment(final long idSection) {
        return getFragment(idSection, -1);
    }

    public static LiveFragment getFragment(final long idSection, final long id) {
        Log.e(LOG_TAG, "getFragment : " + idSection);
        final LiveFragment fragment = new LiveFragment();
        final Bundle args = new Bundle();
        args.putLong(ID_EXTRA, id);
        args.putLong("PARAM_ID_SECTION", idSection);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live, container, false);
        mRecyclerView = (MARecyclerView) rootView.findViewById(R.id.live_recycler_view);
        pullToRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.pullToResfresh);
        spinner = rootView.findViewById(R.id.spinner);
        timelineBg = rootView.findViewById(R.id.timeline_bg);
        liveDescription = rootView.findViewById(R.id.live_description);
        // -1 is used when the argument is missing.
        mSectionId = getArguments().getLong("PARAM_ID_SECTION", -1);
        Log.e(LOG_TAG, "onCreateView : " + mSectionId);
        initGUI();
        // The first load does not force a refresh, while a pull on the list does.
        loadLiveItem(false);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLiveItem(true);
            }
        });
        bus = EventBus.getDefault();
        // Registered on every onCreateView and onResume and unregistered in onPause, so events
        // arrive only between those calls.
        bus.register(this);
        AnalyticsUtils.recordActivity(this, "SCR_LIVE_LIST", null);
        return rootView;
    }

    private void initGUI() {
        // RecyclerView
        // Use this setting to improve performance if you know that changes in
        // content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void loadLiveItem(final boolean refresh) {
        Log.d(LOG_TAG, "loadLiveItem reresh=" + refresh);
        // Searchability is checked against the section as the provider currently holds it.
        checkSearchable(DataProvider.getInstance().getSection(mSectionId));

        final DataProvider dataProvider = DataProvider.getInstance();
        // The boolean flag is converted by BaseDataProvider.fromBool, and the callbacks move view
        // changes to the UI thread with runOnUiThread.
        dataProvider.getData(LOG_TAG + "-loadLiveItem",
                DataDescrEnum.SECTIONS, mSectionId, BaseDataProvider.fromBool(refresh), true,
                new DataProvider.DataCallback<ApplicationResponse>() {

                    @Override
                    public void data_provided(final DataDescrEnum dataDescr, final int jobId,
                                              final ApplicationResponse data) {

                        final Section section = DataHelper.getSection(mSectionId);
                        // The update runs only once the section and its contents exist; errors are
                        // logged and stop the loading indicators.
                        if (section != null && section.getContents() != null) {
                            updateData();
                        }
                    }

                    @Override
                    public void data_error(final DataDescrEnum dataDescr, final int jobId,
                                           final String message) {
                        Log.e(LOG_TAG, "loadLiveItem data_error mess=" + message);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pullToRefresh.setRefreshing(false);
                                spinner.setVisibility(View.GONE);
                            }
                        });
                    }

                });
    }

    /**
     * The contents are copied to a new list before sorting, so the section's own list keeps its
     * stored order. When the section is null nothing changes, and the loading indicators are left
     * as they are.
     */
    private void updateData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final Section section = DataHelper.getSection(mSectionId);
                if (section != null) {
                    final RealmList<CommonSwContent> contents = section.getContents();
                    if (contents != null && contents.size() > 0) {
                        final List<CommonSwContent> contentsToDisplay = new ArrayList<CommonSwContent>();
                        contentsToDisplay.addAll(contents);
                        Collections.sort(contentsToDisplay, ComparatorUtils.sortByDateDescending());
                        // The first load creates and attaches the adapter; later loads swap in the
                        // new list and notify, which keeps the same adapter and its filter object.
                        if (adapter == null) {
                            adapter = new LiveAdapter(getActivity(), mSectionId, contentsToDisplay);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.setItems(contentsToDisplay);
                            adapter.notifyDataSetChanged();
                        }
                        if (getArguments() != null) {
                            final long id = getArguments().getLong(ID_EXTRA, -1);
                            if (id != -1) {
                                // The id is removed before the detail opens, so later reloads from
                                // events or a refresh do not open it again; for example, id 42
                                // opens once and every later pass reads -1.
                                getArguments().remove(ID_EXTRA);
                                adapter.showDetail(id);
                            }
                        }
                        timelineBg.setVisibility(View.VISIBLE);
                        liveDescription.setVisibility(View.GONE);
                    } else {
                        // An empty or missing list hides the timeline and shows the section
                        // description instead.
                        timelineBg.setVisibility(View.GONE);
                        liveDescription.setVisibility(View.VISIBLE);

                    }

                    // Both indicators stop after any non-null section, whether or not it has
                    // contents.
                    if (pullToRefresh.isRefreshing()) {
                        pullToRefresh.setRefreshing(false);
                    }
                    spinner.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Reloads only for a SECTIONS update about this section id or for an update of ALL data; any
     * other message is ignored.
     */
    public void onEvent(final UpdateSectionMessage msg) {
        if ((msg.typeData == DataDescrEnum.SECTIONS && msg.idSection == mSectionId)
                || msg.typeData == DataDescrEnum.ALL) {
            loadLiveItem(false);
        }
    }

    /**
     * Any structure change reloads, whatever it contains.
     */
    public void onEvent(final UpdateStructureMessage msg) {
        loadLiveItem(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // bus is null until onCreateView has run, and the isRegistered check avoids registering
        // twice when onResume follows onCreateView.
        if (bus != null && !bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops reloads while the fragment is paused; registration comes back
        // in onResume.
        bus.unregister(this);
    }

    @Override
    public void applyFilter(final String query) {
        // Before the first successful load there is no adapter, so a query entered then is
        // dropped.
        if (adapter != null) {
            adapter.applyFilter(query);
        }
    }
}
