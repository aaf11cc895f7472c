/*
 * Builds a pager of three WebViewFragment pages that load bundled HTML assets for legal terms,
 * open-source libraries and app information. onCreate creates the tab list and hands it to the
 * pager adapter. onCreateView wires the pager and tab strip, then calls addTab three times. Each
 * call appends to the list and notifies the adapter and strip, so the views must exist before any
 * tab is added.
 */
package com.galnovio.app.viewer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galnovio.app.R;
import com.galnovio.app.adapter.MAFragmentPagerAdapter;
import com.galnovio.app.adapter.TabInfo;
import com.galnovio.app.fragment.BaseFragment;
import com.galnovio.app.fragment.generic.WebViewFragment;
import com.galnovio.genericui.pager.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * Displays the legal mentions, open source and information tabs
 */
public class ViewerLegalMentionFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private static final String LOG_TAG = ViewerLegalMentionFragment.class.getSimpleName();

    private MAFragmentPagerAdapter pagerAdapter;
    private ViewPager mViewPager;
    private ArrayList<TabInfo> tabsInfo;
    private PagerSlidingTabStrip mTabs;

    public static ViewerLegalMentionFragment getFragment() {
        ViewerLegalMentionFragment f = new ViewerLegalMentionFragment();

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabsInfo = new ArrayList<TabInfo>();
        // The child fragment manager makes the tab pages belong to this fragment rather than to
        // the activity.
        pagerAdapter = new MAFragmentPagerAdapter(getActivity(), getChildFragmentManager(), tabsInfo);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        View v = inflater.inflate(R.layout.fragment_tab, null);
        
        mViewPager = (ViewPager) v.findViewById(R.id.viewPager);
        mTabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
        RelativeLayout rlBackTabs = (RelativeLayout) v.findViewById(R.id.rlBackTabs);

        mViewPager.setAdapter(pagerAdapter);
        mTabs.setViewPager(mViewPager);
        // The page listener is set on the strip, and page selections reach onPageSelected through
        // it.
        mTabs.setOnPageChangeListener(this);
        mTabs.setAllCaps(false);

        mTabs.setShouldExpand(true);
        mTabs.setTextColor(Color.WHITE);
        mTabs.setBackgroundColor(getResources().getColor(R.color.gray_47));
        mTabs.setIndicatorColor(Color.WHITE);
        mTabs.setDividerColor(Color.WHITE);
        rlBackTabs.setBackgroundColor(Color.WHITE);

        // Tabs are added only after the pager and strip are set up, since addTab updates both;
        // each asset path is passed to WebViewFragment with a true flag.
        addTab(getString(R.string.mentions), WebViewFragment.class, WebViewFragment.getBundle("file:///android_asset/cgu_app.html", true));
        addTab(getString(R.string.info_open_source), WebViewFragment.class, WebViewFragment.getBundle("file:///android_asset/libs.html", true));
        addTab(getString(R.string.info), WebViewFragment.class, WebViewFragment.getBundle("file:///android_asset/infos_app.html", true));

        return v;

    }

    /**
     * Add a tab to the module
     * @param title
     * @param fragment
     * @param args
     */
    protected void addTab(String title, Class<?> fragment, Bundle args) {

        // After the first of the three calls only one tab exists and the header is hidden; from
        // the second call on it is shown.
        TabInfo tabInfo = new TabInfo(title, fragment, args);
        tabsInfo.add(tabInfo);

        if (tabsInfo.size() < 2) {
            // Mask tabs header
            mTabs.setVisibility(View.GONE);
        } else {
            mTabs.setVisibility(View.VISIBLE);
        }

        // This is always true after an append, so each call returns the pager to page 0.
        if (tabsInfo.size() > 0) {
            selectItem(0);
        }

        // Update
        pagerAdapter.notifyDataSetChanged();

        if (mTabs != null) {
            mTabs.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Sets the pager to the page just selected, then invalidate requests a redraw.
        selectItem(position);
        mViewPager.invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Moves the pager to the given page index.
     */
    private void selectItem(int pos) {
        // Selection
        mViewPager.setCurrentItem(pos);
    }

    @Override
    public boolean isSectionFragment() {
        return false;
    }
    
}
