/*
 * Hosts a ViewPager whose pages come from a growing list of TabInfo entries, under a tab strip
 * colored from DataProvider styles. onCreate builds the list and adapter, and onCreateView binds
 * pager, strip and adapter together. Subclasses then call addTab or clearTabs to change the pages,
 * and the strip stays hidden while fewer than two tabs exist. Page scrolls are forwarded to the
 * onFragmentShowed hook, and showErrorMessage swaps the pager and strip for a text view.
 */
package com.galnovio.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.adapter.MAFragmentPagerAdapter;
import com.galnovio.app.adapter.TabInfo;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.genericui.pager.PagerSlidingTabStrip;
import com.galnovio.genericui.view.MATextView;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.datatype.ElementNameEnum;

import java.util.ArrayList;

public class TabSwipeFragment extends BaseDrawerFragment implements ViewPager.OnPageChangeListener {

    private final static String LOG_TAG = "TabSwipeFragment";

    protected PagerSlidingTabStrip mTabs;

    public ViewPager mViewPager;

    private MAFragmentPagerAdapter pagerAdapter;
    private ArrayList<TabInfo> tabsInfo;
    private MATextView noItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list and adapter are built before any view exists, so addTab and clearTabs always
        // have them. Each change to the list is followed by notifyDataSetChanged.
        tabsInfo = new ArrayList<>();
        pagerAdapter = new MAFragmentPagerAdapter(getActivity(), getChildFragmentManager(), tabsInfo);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        final View v = inflater.inflate(R.layout.fragment_tab, null);

        mViewPager = (ViewPager) v.findViewById(R.id.viewPager);
        mTabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);

        noItem = (MATextView) v.findViewById(R.id.no_item);

        mViewPager.setAdapter(pagerAdapter);
        mTabs.setViewPager(mViewPager);
        mTabs.setOnPageChangeListener(this);

        // Each color is a style from DataProvider, normalized by ColorUtils and then parsed.
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        mTabs.setTextColor(Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_TAB_LEVEL_1_TEXT).getColor())));
        mTabs.setBackgroundColor(Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_TAB_LEVEL_1_BACK).getColor())));
        mTabs.setIndicatorColor(Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_TAB_LEVEL_1_SELECTED).getColor())));
        mTabs.setDividerColor(Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_TAB_LEVEL_1_SEPARATOR).getColor())));
        // A color value of 0 is fully transparent, which hides the underline.
        mTabs.setUnderlineColor(0);

        mTabs.setAllCaps(false);
        mTabs.setShouldExpand(true);

        return v;
    }

    protected PagerSlidingTabStrip getTabs() {
        return mTabs;
    }

    /**
     * Must run after onCreateView, because mTabs is used here before any null check. Every call
     * also moves the pager back to the first page.
     */
    protected void addTab(String title, Class<?> fragmentClass, Bundle fragmentBundle) {

        TabInfo tabInfo = new TabInfo(title, fragmentClass, fragmentBundle);
        tabsInfo.add(tabInfo);

        // The strip shows only when there is a choice. The first tab makes the size 1, so the
        // strip is GONE; the second makes it 2, so the strip is VISIBLE.
        if (tabsInfo.size() < (2)) {
            mTabs.setVisibility(View.GONE);
        } else {
            mTabs.setVisibility(View.VISIBLE);
        }

        // The pager adapter is notified before selecting, so page 0 exists when setCurrentItem
        // runs.
        pagerAdapter.notifyDataSetChanged();
        // Force selection.
        if (tabsInfo.size() > 0) {
            selectItem(0);
        }
        // The strip redraws its tab titles only after the adapter has been updated.
        if (mTabs != null)
            mTabs.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pagerAdapter != null) {
            // Show page only if exists.
            if (pagerAdapter.getCount() > position) {
                // The cast throws ClassCastException if a tab's fragment class does not extend
                // BaseFragment. positionOffset runs from 0 up to 1 as the next page slides in.
                onFragmentShowed((BaseFragment) pagerAdapter.getItem(position), positionOffset);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Needs the views from onCreateView; the strip and pager stay hidden until a caller makes them
     * visible again.
     */
    public void showErrorMessage(String errorMessage) {
        mTabs.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        noItem.setVisibility(View.VISIBLE);
        noItem.setText(errorMessage);
    }

    @Override
    public void onPageSelected(int position) {
        selectItem(position);
    }

    private void selectItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Empty hook that subclasses override to react to the page being scrolled into view.
     */
    public void onFragmentShowed(BaseFragment fragment, float positionOffset) {

    }

    /**
     * The null check lets this run before the view exists. The pager itself is not hidden, only
     * emptied.
     */
    public void clearTabs() {
        tabsInfo.clear();
        pagerAdapter.notifyDataSetChanged();
        if (mTabs != null) {
            mTabs.setVisibility(View.GONE);
            mTabs.notifyDataSetChanged();
        }
    }
}
