/*
 * Shows one section's contents as a vertical list of cards over a background image that can scroll
 * with a parallax effect. onCreateView reads the section id from the arguments, sets up the
 * RecyclerView, registers with EventBus and calls refreshData(null). refreshData copies and sorts
 * the contents, installs a fresh CardsListAdapter, and can open a detail id once. It ends with
 * manageParallax, which loads the background and hooks the scroll listener that drives
 * setParallax. Section and structure update events re-read the section through reloadList, and
 * search queries are forwarded to the current adapter.
 */
package com.galnovio.app.fragment.list.cards;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.fragment.list.BaseGenericListFragment;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.comparator.ComparatorUtils;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.dataprovider.data.response.SimpleSwContent;
import com.galnovio.genericui.layout.MARecyclerView;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardsListFragment extends BaseGenericListFragment {
    private static final String LOG_TAG = CardsListFragment.class.getSimpleName();
    /**
     * Argument keys for the section id and for the optional detail id written by the getFragment
     * factories.
     */
    private static final String ID_EXTRA ="ID_EXTRAS";
    private static final String ID_DETAIL_EXTRA ="ID_DETAIL_EXTRAS";

    private MARecyclerView mRecyclerView;
	private CardsListAdapter adapter;
	private LinearLayoutManager mLayoutManager;

	private long mSectionId;
	private long mDetailId;
	
	private EventBus bus;

	private View spinner;
	private TextView viewNoItem;

	private ImageView imBackground;
	/**
	 * The section's parallax speed, used as a percentage. Only values above 0 and up to 100 turn
	 * the effect on.
	 */
	private float parallaxValue;

	/**
	 * Added only after a background bitmap loads with a speed in range. manageParallax removes it
	 * before each refresh, so repeated refreshes never stack it twice.
	 */
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            setParallax(mRecyclerView, dx, dy);
        }
    };

  	/**
  	 * Without a detail id, refreshData reads the default -1 and opens no detail.
  	 */
  	public static CardsListFragment getFragment(long sectionId) {
  		Bundle args = new Bundle();
  		args.putLong(ID_EXTRA, sectionId);

  		CardsListFragment f = new CardsListFragment();
  		f.setArguments(args);

  		return f;
  	}

    /**
     * The detail id is consumed by the first non-empty load, which opens that item's detail
     * screen.
     */
    public static CardsListFragment getFragment(long sectionId, long detailId) {
        Bundle args = new Bundle();
        args.putLong(ID_EXTRA, sectionId);
        args.putLong(ID_DETAIL_EXTRA, detailId);

        CardsListFragment f = new CardsListFragment();
        f.setArguments(args);

        return f;
    }

  	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list_cards, container, false);
        parallaxValue = 0;

  		mRecyclerView = view.findViewById(R.id.generic_recycler_view);
		spinner = view.findViewById(R.id.spinner);

		imBackground = view.findViewById(R.id.imBackground);
        viewNoItem = view.findViewById(R.id.no_item);

        // The arguments must have been set by a getFragment factory, since they are read here
        // without a null check.
        mSectionId = getArguments().getLong(ID_EXTRA);

		// use this setting to improve performance if you know that changes
		// in content do not change the layout size of the RecyclerView
		mRecyclerView.setHasFixedSize(true);

		// use a linear layout manager
		mLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);

        bus = EventBus.getDefault();
        // Registered here and again in onResume, and unregistered in onPause, so events arriving
        // while paused are not received.
        bus.register(this);

		// Passing null makes refreshData read the section's own contents and record the analytics
		// screen event.
		refreshData(null);
		return view;
  	}

    /**
     * Builds the displayed list either from the section's contents (when list is null) or from the
     * given list, then sorts it, shows it or shows the empty view. The section returned by
     * DataProvider is used without a null check. The items are copied into a new ArrayList, so
     * sorting never reorders the source list.
     */
    public void refreshData(List<CommonSwContent> list) {
        List<CommonSwContent> l = new ArrayList<>();
        Section section = DataProvider.getInstance().getSection(mSectionId);
        checkSearchable(section);

        if(null == list) {
            RealmList<CommonSwContent> contentList = section.getContents();
            Map<String,String> params = new HashMap<>();
            params.put("NameList", section.getMenuTitle());
            AnalyticsUtils.recordActivity(this, "SCR_GENERIC_LIST", params);
            l.addAll(contentList);
        } else {
            l.addAll(list);
        }

        if(l.size()>0) {
            // Items are shown in the order given by their position comparator, not the order in
            // which they are stored.
            Collections.sort(l, ComparatorUtils.sortByPosition());

            // Each non-empty load replaces the adapter, so applyFilter always reaches the list
            // currently shown.
            adapter = new CardsListAdapter(getActivity(), mSectionId, l);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setVisibility(View.VISIBLE);
            viewNoItem.setVisibility(View.GONE);

            // The id is removed from the arguments after use, so later reloads triggered by update
            // events do not open the same detail again.
            long detailId = getArguments().getLong(ID_DETAIL_EXTRA, -1);
            if(detailId != -1) {
                getArguments().remove(ID_DETAIL_EXTRA);
                adapter.showDetail(getContext(), detailId);
            }
        } else {
            // An empty result keeps the previous adapter, hides the list and shows the empty
            // view.
            mRecyclerView.setVisibility(View.GONE);
            viewNoItem.setVisibility(View.VISIBLE);
        }

        // Hidden on both paths, which also ends the loading state shown by the
        // UpdateStructureMessage handler.
        spinner.setVisibility(View.GONE);

        // Re-applied on every refresh with the section as just read.
        manageParallax(section);

    }

    /**
     * First undoes any previous parallax: it clears the margins, removes the scroll listener, and
     * zeroes the accumulated scroll and the translation. The background URL is then loaded
     * asynchronously. Only a successful load with a speed in (0, 100] adds the negative top margin
     * and reattaches the listener.
     */
    private void manageParallax(Section section) {
	    parallaxValue = section.getParallaxSpeed();
	    imBackground.setCropToPadding(false);
        imBackground.setAdjustViewBounds(false);

        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) imBackground.getLayoutParams();
        rParams.bottomMargin = 0;
        rParams.topMargin = 0;

        mRecyclerView.removeOnScrollListener(scrollListener);
        mParallaxScroll = 0;
        imBackground.setTranslationY(0);

        if(section.getBackgroundUrl()!=null) {
            SimpleSwContent media = section.getBackgroundUrl();
            ImageProvider.bitmapFromUrl(getContext(), media.getUrl(), new ImageProvider.IBitmapProvided() {
                @Override
                public void onImageProvided(int result, Bitmap bitmap, int width, int height) {
                    // A result of 0 is the only case handled. For any other result the image view
                    // is left as it was.
                    if(result == 0) {
                        imBackground.setImageBitmap(bitmap);
                        imBackground.setVisibility(View.VISIBLE);

                        if(parallaxValue>0 && parallaxValue <= 100) {
                            imBackground.setCropToPadding(false);
                            imBackground.setAdjustViewBounds(false);

                            RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) imBackground.getLayoutParams();

                            // The top margin grows with the item count and the speed. For 10 items
                            // at speed 50 it is 10 × -200 × 0.5 = -1000 px. With no adapter yet at
                            // speed 50 it is -200 × 0.5 = -100 px.
                            int height_bitmap = adapter != null ? adapter.getItemCount() * -200 : -200;
                            float margin = (float) (height_bitmap*(parallaxValue/100.0));
                            rParams.topMargin = (int)margin;
                            imBackground.setLayoutParams(rParams);
                            mRecyclerView.addOnScrollListener(scrollListener);
                        }
                    }
                }
            });
        }
    }

    /**
     * Running total of the negated vertical scroll, clamped to at most 0. It is reset to 0 by
     * manageParallax.
     */
    private int mParallaxScroll = 0;
    private float mBarLayoutFactor = 1;
    private float mHouseHeaderLayoutFactor = 0.4f;

    /**
     * Each scroll step subtracts dy from the running total. The clamp keeps the total from going
     * positive when scrolling back past the top. The translation is -total × 0.4 × speed/100. For
     * example, 500 px scrolled down at speed 50 gives 500 × 0.4 × 0.5 = 100 px of downward shift.
     */
    private void setParallax(RecyclerView scrollView, int dx, int dy) {
        int scrollY = scrollView.getScrollY();
        mParallaxScroll -= dy;
        mParallaxScroll = mParallaxScroll > 0 ? 0 : mParallaxScroll;
        // Parallax top banner
        imBackground.setTranslationY(-mParallaxScroll * mHouseHeaderLayoutFactor*(parallaxValue/100));
    }

    /**
     * Reloads when the event targets this generics-list section, or when its data type is ALL,
     * whatever its section. The && binds tighter than ||, so an ALL event always reloads.
     */
    public void onEvent(UpdateSectionMessage event) {
      	if ((event.mSectionType == SectionTypeEnum.GENERICS_LIST) && (event.idSection == mSectionId)
                || (event.typeData == DataDescrEnum.ALL)) {
      		reloadList();
      	}
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already registered this fragment, so it is registered again only after
        // an onPause has unregistered it.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    /**
     * Hides the list and shows the spinner, then reloads after 1500 ms, posted on the
     * RecyclerView. refreshData hides the spinner again.
     */
    public void onEvent(UpdateStructureMessage event) {
        mRecyclerView.setVisibility(View.GONE);
        spinner.setVisibility(View.VISIBLE);

        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadList();
            }
        }, 1500);
    }

    /**
     * Re-reads the section through DataHelper and does nothing when it is null. It passes the
     * contents as a non-null list, so reloads record no analytics event, unlike the first load.
     */
    public void reloadList() {
    	Section s = DataHelper.getSection(mSectionId);

        if (null != s) {
			refreshData(s.getContents());
        }
    }

    @Override
    public void applyFilter(String query) {
        // Does nothing until the first non-empty load has created an adapter.
        if (adapter != null) {
            adapter.applyFilter(query);
        }
    }

}
