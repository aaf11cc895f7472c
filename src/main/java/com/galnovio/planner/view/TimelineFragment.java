/*
 * Shows planner timeslots as a scrolling timeline with a date header before each new day, and
 * scrolls to the slot that is in progress now. onCreateView reads the section id, sets up the
 * layout manager and scroller, and loads data once; pull-to-refresh reloads it with a different
 * date window. Each load first draws whatever timeslots the provider already holds. It then asks
 * the provider for the planner list and their details, and rebuilds the list when the details
 * arrive. initList turns timeslots into header and row beans, remembers where "now" is, and shows
 * a banner when check-in lacks permissions or Bluetooth. While the fragment is resumed, check-in
 * data events redraw the current adapter.
 */
package com.galnovio.planner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.genericui.layout.MARecyclerView;
import com.galnovio.planner.CheckinModule;
import com.galnovio.planner.CheckinProvider;
import com.galnovio.planner.ConfigPlanner;
import com.galnovio.planner.PlannerModule;
import com.galnovio.planner.PlannerProvider;
import com.galnovio.planner.R;
import com.galnovio.planner.checkin.CheckinActionManager;
import com.galnovio.planner.checkin.beacon.BeaconUtils;
import com.galnovio.planner.data.entity.FakeTabPlanner;
import com.galnovio.planner.data.entity.Planner;
import com.galnovio.planner.data.entity.Timeslot;
import com.galnovio.planner.view.base.ItemBean;
import com.galnovio.planner.view.timeline.DateBean;
import com.galnovio.planner.view.timeline.DateItemViewBinder;
import com.galnovio.planner.view.timeline.TimeSlotBean;
import com.galnovio.planner.view.timeline.TimeslotItemViewBinder;
import com.galnovio.planner.ws.CBResultWS;
import com.galnovio.planner.ws.response.BaseResponse;
import com.galnovio.utils.DateUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.events.EventManager;
import com.galnovio.utils.events.message.ActionMSMessage;
import com.galnovio.utils.modules.ModuleBaseFragment;
import com.galnovio.utils.permission.AskingPermissionActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

/**
 * Must be created through getFragment, because onCreateView reads the arguments bundle without a
 * null check.
 */
public class TimelineFragment extends ModuleBaseFragment {
    private static final String LOG_TAG = "TimelineFragment";

    /**
     * Selects the planner config through PlannerModule.getConfig and is passed on to the detail
     * fragment; it is 0 when the argument is absent.
     */
    private long mSectionId;
    private long mDetailId;

    private MARecyclerView mRecyclerView;
    private View spinner;
    private View errorTimeline;
    private TextView tvErrorTimeline;
    private Button btErrorTimeline;
    private TextView viewNoItem;
    /**
     * Flat list of DateBean headers and TimeSlotBean rows that the adapter shows. initList
     * replaces it with a new list on every call and hands that list to the adapter through
     * refresh.
     */
    private List<ItemBean> mListItemsForList;
    private SwipeRefreshLayout pullToRefresh;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView.SmoothScroller smoothScroller;

    private List<Timeslot> allTimeslots;
    /**
     * Index into mListItemsForList, headers included, of the first timeslot in progress; it stays
     * 0 when no slot covers the current time.
     */
    private int nowItemPosition = 0;

    /**
     * Application context used to format dates in initList, so formatting does not depend on the
     * activity still being attached.
     */
    private Context mContext;

    private StickyHeaderViewAdapter adapter;

    /**
     * The bundle keys must match the ones read in onCreateView.
     */
    public static TimelineFragment getFragment(long sectionId, long detailId) {
        TimelineFragment fragment = new TimelineFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("PARAM_SECTION_ID", sectionId);
        bundle.putLong("PARAM_DETAIL_ID", detailId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_planner_list, container, false);
        Log.d(false, LOG_TAG, "onCreateView");

        pullToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);
        mRecyclerView = (MARecyclerView) view.findViewById(R.id.generic_recycler_view);
        errorTimeline = view.findViewById(R.id.errorTimeline);
        tvErrorTimeline = (TextView) view.findViewById(R.id.tvErrorTimeline);
        btErrorTimeline = (Button) view.findViewById(R.id.btErrorTimeline);
        spinner = view.findViewById(R.id.spinner);
        viewNoItem = (TextView) view.findViewById(R.id.no_item);

        mSectionId = getArguments().getLong("PARAM_SECTION_ID", 0);
        mDetailId = getArguments().getLong("PARAM_DETAIL_ID", 0);
        mContext = getActivity().getApplicationContext();

        // Kept in a field because scrollToNow drives scrolling through this manager directly.
        linearLayoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Snaps the target row to the top of the viewport, not to the nearest edge, so the current
        // slot appears first. scrollToNow reuses this one instance.
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        // The first load happens here with the default window, before the refresh listener is
        // attached.
        initData();

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The refresh window runs from 14 days back up to now, since the second add
                // cancels the first: on the 20th it covers the 6th through the 20th.
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_YEAR, -14);
                Date startDate = c.getTime();
                c.add(Calendar.DAY_OF_YEAR, 14);
                Date endDate = c.getTime();

                initData(startDate, endDate);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.title_timeline));

        // Registered only while resumed and unregistered in onPause, so events arriving in the
        // background are not delivered here.
        EventManager.getInstance().registerEvent(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterEvent(this);
    }

    /**
     * Reacts only to messages from the check-in provider whose first action parameter is
     * ACTION_DATA_UPDATED. It redraws the existing adapter without reloading any data. Before the
     * first successful initData the adapter is null, so the event is ignored.
     */
    public void onEvent(ActionMSMessage msg) {
        Log.d(false, LOG_TAG, "onEvent : ActionMS : " + msg.getAction());
        if (msg.getMs().equals(CheckinProvider.getI().getName())) {
            List<String> actions = CheckinActionManager.getParams(msg.getAction());

            if (actions.size() > 0) {
                if ("ACTION_DATA_UPDATED".equals(actions.get(0))) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        Log.d(false, LOG_TAG, "onEvent : ActionMS : on refresh l'adapter");
                    }
                }
            }
        }
    }

    /**
     * Default window from yesterday to 13 days ahead (-1 then +14): on the 10th it covers the 9th
     * through the 23rd.
     */
    public void initData() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        Date startDate = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 14);
        Date endDate = c.getTime();

        initData(startDate, endDate);
    }

    public void initData(Date startDate, Date endDate) {
        Log.d(false, LOG_TAG, "initData");

        long appId = DataProvider.getInstance().getAppId();

        // Without a config for this section nothing is loaded or displayed, but the refresh
        // indicator is still stopped at the end.
        final ConfigPlanner config = PlannerModule.getConfig(mSectionId);
        if (config != null) {

            String token = SharedPreferencesUtils.getTokenJWT(getContext(), appId);

            // The provider is initialised once per process, but the token is pushed again on every
            // load so the provider uses the one currently stored.
            if (!PlannerProvider.getI().isInit()) {
                Log.d(false, LOG_TAG, "PlannerProvider  init en cours");
                PlannerProvider.getI().init(getContext(), appId, token);
            } else {
                Log.d(false, LOG_TAG, "PlannerProvider already init");
            }
            PlannerProvider.getI().refreshToken(token);
            PlannerProvider.getI().addConfig(getContext(), config);

            // This call is asynchronous and its callbacks run after initData has returned. On
            // success the planner ids are collected and their details fetched for the given
            // window. The timeslots are then read back from the provider and the list is rebuilt.
            PlannerProvider.getI().getListPlanners(config.getId(), false, new CBResultWS<BaseResponse<Planner[]>>() {
                @Override
                public void onSuccess(BaseResponse<Planner[]> result) {
                    // -1 only marks a missing data array in the log line.
                    int sizePlannner = -1;
                    if (result.getData() != null) {
                        sizePlannner = result.getData().length;
                    }
                    Log.d(false, LOG_TAG, "initData - Récupération list planner : " + result.isSuccess() + " source=" + result.getSourceStr() + " size=" + sizePlannner);
                    if (result.isSuccess() && result.getData() != null) {
                        String[] ids = new String[result.getData().length];
                        for (int i = 0; i < result.getData().length; i++) {
                            ids[i] = result.getData()[i].getId();
                        }

                        PlannerProvider.getI().getDetailsPlanners(config.getId(), ids, startDate, endDate, new CBResultWS<BaseResponse<FakeTabPlanner[]>>() {
                            @Override
                            public void onSuccess(BaseResponse<FakeTabPlanner[]> result) {
                                Log.e(false, LOG_TAG, "Récupération planner : " + result.isSuccess());
                                // The timeslots come from the provider, not from the details
                                // result, and the list is rebuilt even when that result reports no
                                // success.
                                List<Timeslot> timeSlots = PlannerProvider.getI().getTimeSlots(config.getId(), null, null);
                                initList(timeSlots);
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                // Failures are only logged, and the list keeps what was drawn
                                // earlier.
                                Log.e(false, LOG_TAG, "Récupération planner : erreur " + errorCode + " message=" + errorMsg);
                            }
                        });
                    } else {
                        Log.d(false, LOG_TAG, "Impossible de récupérer les plannings de cette personne : " + result.getError());
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(LOG_TAG, "Récupération list planner : erreur " + errorCode + " message=" + errorMsg);
                }
            });

            // Draws at once from what the provider already holds. On the first call the adapter
            // does not exist yet, so initList only builds mListItemsForList, and the adapter below
            // is created over that list.
            initList(PlannerProvider.getI().getTimeSlots(config.getId(), null, null));

            // A new adapter replaces the previous one on every load. Rows are bound by
            // TimeslotItemViewBinder and headers by DateItemViewBinder. Both listeners read the
            // bean from the view tag and ignore views whose tag is not a TimeSlotBean.
            adapter = new StickyHeaderViewAdapter(mListItemsForList)
                    .RegisterItemType(new TimeslotItemViewBinder(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(false, LOG_TAG, "adapter TimeslotItemViewBinder=" + v);
                            Object data = v.getTag();
                            if (data != null && data instanceof TimeSlotBean) {
                                TimeSlotBean timeslotBean = (TimeSlotBean) data;
                                onTimeSlotClicked(timeslotBean.getData());
                            }
                        }
                    }, new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            Log.d(false, LOG_TAG, "adapter TimeslotItemViewBinder=" + v);
                            Object data = v.getTag();
                            if (data != null && data instanceof TimeSlotBean) {
                                TimeSlotBean timeslotBean = (TimeSlotBean) data;
                                onTimeSlotLongClicked(timeslotBean.getData());
                            }
                            // Returning false leaves the long press unconsumed, so the framework
                            // may still deliver a normal click on release.
                            return false;
                        }
                    }))
                    .RegisterItemType(new DateItemViewBinder());
            adapter.setDataSetChangeListener(new StickyHeaderViewAdapter.DataSetChangeListener() {
                @Override
                public void onClearAll() {

                }

                @Override
                public void remove(int position) {

                }
            });
            mRecyclerView.setAdapter(adapter);

            spinner.setVisibility(View.GONE);
            viewNoItem.setVisibility(View.GONE);
        } else {
            Log.e(LOG_TAG, "Erreur, aucune dataplanners affecté à cette section");
        }

        // Stops the pull-to-refresh indicator as soon as the synchronous part is done, even though
        // the remote reload started above is still running.
        if (pullToRefresh.isRefreshing()) {
            pullToRefresh.setRefreshing(false);
        }
    }

    /**
     * Opens the detail screen for the slot through the host listener under the "detail_timeslot"
     * key. The same listener is passed to the child so it can navigate further.
     */
    private void onTimeSlotClicked(Timeslot data) {
        Log.d(false, LOG_TAG, "onTimeSlotClicked=" + data.getId());
        ModuleBaseFragment timeslotDetailFragment = TimeSlotDetailFragment.getFragment(mSectionId, data.getId());
        timeslotDetailFragment.setGalnovioListener(mGalnovioListener);
        mGalnovioListener.showDetail(mSectionId, "detail_timeslot", timeslotDetailFragment, true);
    }

    /**
     * timeSlots must not be null, since its size is logged before the null check below. Rows are
     * expected in start order, because a header is added only when a slot starts on a different
     * day than the one before it.
     */
    private void initList(List<Timeslot> timeSlots) {
        Log.d(false, LOG_TAG, "initList size = " + timeSlots.size());

        // Makes sure the check-in module is initialised, because checkPermissions and
        // haveBLEDetector are used further down.
        if (!CheckinProvider.getI().isInit()) {
            Log.d(false, LOG_TAG, "initList initialisation module checkin");
            CheckinModule.init(getContext());
        }

        this.allTimeslots = timeSlots;
        mListItemsForList = new ArrayList<>();
        if (allTimeslots != null && allTimeslots.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            viewNoItem.setVisibility(View.GONE);

            boolean found = false;
            nowItemPosition = 0;
            long now = System.currentTimeMillis();

            // Add first item
            Timeslot firstItem = allTimeslots.get(0);
            Log.d(false, LOG_TAG, "initList : first item= " + firstItem);
            String formatedDate = DateUtils.formatedDatePlanner(mContext, firstItem.getStartDate());
            DateBean dateBean = new DateBean(formatedDate);
            mListItemsForList.add(dateBean);
            mListItemsForList.add(new TimeSlotBean(firstItem));
            if (DateUtils.isBetween(now, firstItem.getStartDate().getTime(), firstItem.getEndDate().getTime())) {
                found = true;
                // size() - 1 is the index of the bean just added, so the stored position points at
                // the row itself and not at its header.
                nowItemPosition = mListItemsForList.size() - 1;
            }

            for (int i = 1; i < allTimeslots.size(); i++) {
                Timeslot previousItem = allTimeslots.get(i - 1);
                Timeslot item = allTimeslots.get(i);

                if (!DateUtils.isSameDay(previousItem.getStartDate(), item.getStartDate())) {

                    if (mContext == null) {
                        Log.e(false, LOG_TAG, "Le contexte est null !!!");
                    }
                    String itemDate = DateUtils.formatedDatePlanner(mContext, item.getStartDate());
                    if (!itemDate.endsWith("18")) {
                        Log.e(LOG_TAG, "error !!! " + itemDate + " normalement=" + item.getStartDate() + " id=" + item.getId());
                    }
                    dateBean = new DateBean(itemDate);
                    mListItemsForList.add(dateBean);
                }

                mListItemsForList.add(new TimeSlotBean(item));
                // Remember the position of the first timeslot in progress
                if (!found && DateUtils.isBetween(now, item.getStartDate().getTime(), item.getEndDate().getTime())) {
                    found = true;
                    nowItemPosition = mListItemsForList.size() - 1;
                    DateUtils.formatedTime(item.getStartDate());
                }
            }
        } else {
            viewNoItem.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

        // Skipped on the first pass from initData, before the adapter exists; later rebuilds
        // refresh its data and scroll to now.
        if (adapter != null) {
            adapter.refresh(mListItemsForList);
            scrollToNow();
        }

        // A remote callback can arrive after the fragment has left its activity; then getString
        // and getContext cannot be used, so the banner checks are skipped.
        if (getActivity() != null) {
            // On vérifie les permissions et l'activation du BLE
            errorTimeline.setVisibility(View.GONE);

            boolean needActivateBLE = BeaconUtils.needActivateBLE(getContext());
            if (needActivateBLE) {
                // Records the inactive Bluetooth state to analytics on every list rebuild where it
                // is detected.
                AnalyticsUtils.recordEvent("BLE_INACTIF", 0);
            }
            ArrayList<String> permissionNeeded = CheckinModule.checkPermissions(getContext());
            if (permissionNeeded.size() > 0 || needActivateBLE) {

                DataProvider.getInstance().getAppId();

                for (String permission : permissionNeeded) {
                    Log.e(LOG_TAG, "Missing permission : " + permission);
                }

                errorTimeline.setVisibility(View.VISIBLE);

                tvErrorTimeline.setText(getString(R.string.notification_permission_missing_message));
                // The permissions are checked again on click, because the user may have granted
                // some since the banner appeared. The banner is hidden right after launching the
                // permission screen.
                btErrorTimeline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String title = getString(R.string.notification_permission_missing_title);
                        String message = getString(R.string.notification_permission_missing_message);
                        ArrayList<String> permissionNeeded = CheckinModule.checkPermissions(getContext());
                        Intent goTo = AskingPermissionActivity.Companion.getIntent(getContext(), title, message, permissionNeeded, CheckinProvider.getI().haveBLEDetector());
                        startActivity(goTo);

                        errorTimeline.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Positions below 100 scroll smoothly, for example 40; larger ones such as 250 jump straight
     * there so no long animation runs through every row in between. A negative position is clamped
     * to the top.
     */
    private void scrollToNow() {
        if (nowItemPosition < 0) {
            nowItemPosition = 0;
        }

        // Smooth scroll only for nearby positions, jump directly otherwise
        if (nowItemPosition < 100) {
            smoothScroller.setTargetPosition(nowItemPosition);
            linearLayoutManager.startSmoothScroll(smoothScroller);
        } else {
            linearLayoutManager.scrollToPosition(nowItemPosition);
        }
    }

    private void initPlanner() {
    }

    private void onTimeSlotLongClicked(Timeslot data) {

    }
}
