/*
 * Hosts a two-page horizontal pager for one dashboard section. Page 0 is a home page of
 * quick-launch buttons and page 1 is a login page, and both share one listener so either can
 * switch pages or trigger a disconnect. refreshData reads the section and loads the pager
 * background and header banner. It hands the section listener to the home page and drops the login
 * page when a user is connected or the subscription type is public. The page transformer forwards
 * swipe offsets to both child fragments so their animations follow the finger. The onEvent
 * handlers rerun refreshData, the section and structure ones only when the id still resolves to a
 * dashboard.
 */
package com.galnovio.app.fragment.dashboard.sway;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galnovio.app.R;
import com.galnovio.app.activity.BaseActivity;
import com.galnovio.app.activity.GalnovioCentralActivity;
import com.galnovio.app.fragment.dashboard.GamoDashBoard;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.pager.DynamicViewPager;
import com.galnovio.genericui.view.MAImageView;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.datatype.SubcriptionTypeEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;
import com.galnovio.utils.events.message.UserConnectMessage;

import java.util.ArrayList;

/**
 * Fragment for the Sway
 *
 */
public class SwayDashFragment extends GamoDashBoard {

    private static final String LOG_TAG = "SwayDashFragment";

    private long mSectionId;
    private MAImageView imBannerSway;
    private ISectionChangeListener mListener;

    private RelativeLayout rlRoot;

    private DynamicViewPager pager;
    /**
     * the Page Adapter of swayPager
     */
    private SwayPagerAdapter swayPagerAdapter;

    private SwayHomeFrag swayHomeFrag;

    private SwayLoginFragment swayLoginFragment;

    /**
     * Stores the id under the same key onCreateView reads back, so it is restored with the
     * fragment's arguments when the fragment is recreated.
     */
    public static SwayDashFragment getFragment(long idSection) {
        SwayDashFragment swayDashFragment = new SwayDashFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("PARAM_ID_SECTION", idSection);
        swayDashFragment.setArguments(bundle);
        return swayDashFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_dash_sway, container, false);
        // Falls back to -1 when no id was passed, and every later section lookup then uses -1.
        mSectionId = getArguments().getLong("PARAM_ID_SECTION", -1L);
        setHasOptionsMenu(false);
        rlRoot = (RelativeLayout) rootView.findViewById(R.id.rootContainer);
        pager = (DynamicViewPager) rootView.findViewById(R.id.pager);
        imBannerSway = (MAImageView) rootView.findViewById(R.id.imBannerSway);

        swayHomeFrag = SwayHomeFrag.newInstance(mSectionId);
        swayLoginFragment = SwayLoginFragment.newInstance();
        swayHomeFrag.setSwayListener(swayListener);
        swayLoginFragment.setSwayListener(swayListener);
        swayPagerAdapter = new SwayPagerAdapter(getChildFragmentManager());
        // Add order fixes page indices: home is 0 and login is 1, which showPageHome,
        // showPageLogin and removeLast all rely on.
        swayPagerAdapter.addFrag(swayHomeFrag);
        swayPagerAdapter.addFrag(swayLoginFragment);

        pager.setAdapter(swayPagerAdapter);
        pager.setBackgroundColor(Color.TRANSPARENT);
        // Two matches the two fragments added above.
        pager.setMaxPages(2);
        pager.setPageTransformer(true, new ViewPager.PageTransformer() {

            @Override
            public void transformPage(View page, float position) {
                // Once login has been removed only home remains, so it is held fully opaque
                // instead of following the swipe.
                if (swayPagerAdapter.getCount() == 1) {
                    swayHomeFrag.launchAnimation(1);
                } else {

                    int pageWidth = page.getWidth();
                    int pageHeight = page.getHeight();
                    // For example, a 1080 by 1920 page gives a ratio of 0.5625.
                    float pageRatio = (float) pageWidth / pageHeight;

                    // Only pages within one screen of the current one are animated
                    if (position >= -1 && position <= 1) {
                        // Position is the page's offset in page widths and the transformer runs
                        // for each page. Pages to the right give (0,1] and the current or left
                        // page gives (-1,0]. Login always receives a non-negative offset (-0.3
                        // becomes 0.3), while home gets the signed value.
                        if (position > 0 && position <= 1) {
                            swayLoginFragment.launchAnimation(pageWidth, pageRatio, position);
                            swayHomeFrag.launchAnimation(position);
                        } else if (position <= 0 && position > -1) {
                            swayLoginFragment.launchAnimation(pageWidth, pageRatio, -position);
                            swayHomeFrag.launchAnimation(position);
                        }
                    }
                }


            }
        });

        refreshData();

        getBaseActivity().disableActionbarShadow();

        return rootView;
    }

    /**
     * refresh the View with the data of the Section
     */
    private void refreshData() {
        // On a missing or non-dashboard section nothing below runs, so background, banner and page
        // removal are left as they were.
        Section section = DataHelper.getSection(SectionTypeEnum.DASHBOARD, mSectionId);
        if (section == null || !SectionTypeEnum.DASHBOARD.same(section.getType()) ) {
            Log.e(LOG_TAG, "Dashboard incorrect configuration type dashboard=" + (section != null ? section.getType() : "null section"));
            return;
        }

        // The background is requested only when both the url wrapper and its url are present; the
        // pager receives the bitmap asynchronously in the callback.
        if (section.getBackgroundUrl() != null && section.getBackgroundUrl().getUrl() != null) {
            ImageProvider.bitmapFromUrl(getContext(), section.getBackgroundUrl().getUrl(), new ImageProvider.IBitmapProvided() {
                @Override
                public void onImageProvided(int i, Bitmap bitmap, int i1, int i2) {
                    pager.setBackgroundAsset(bitmap);
                }
            });
        }

        // The listener must be set before resfreshData, because the home page's init passes it to
        // each quick-launch button.
        swayHomeFrag.setSectionListener(mListener);
        swayHomeFrag.resfreshData();
        swayLoginFragment.refreshData();

        // Both removals check count>1, and removeLast keeps at least one page. A connected user on
        // a public app therefore still leaves home, and repeated refreshes never remove it.
        boolean isUserConnected = (DataProvider.getInstance().getUserData() != null);
        Log.d(false, LOG_TAG, "refreshData : user connected = " + isUserConnected);
        if(isUserConnected && swayPagerAdapter.getCount()>1){
            swayPagerAdapter.removeLast();
        }
        String subscriptionType = DataProvider.getInstance().getApplicationStructure().getSubscriptionType();
        if(subscriptionType !=null && SubcriptionTypeEnum.fromValue(subscriptionType) == SubcriptionTypeEnum.PUBLIC
                && swayPagerAdapter.getCount()>1){
            swayPagerAdapter.removeLast();
        }

        // The speed is treated as a percentage scaled by two: 50 gives 50/100*2 = 1.0. Negative
        // values turn parallax off with 0.
        if (section.getParallaxSpeed() >= 0) {
            pager.setLevelParallax(section.getParallaxSpeed() / 100f*2f);
        } else {
            pager.setLevelParallax(0);
        }

        // With a single page the transformer's swipe branch no longer drives home, so it is made
        // opaque here directly.
        if (swayPagerAdapter.getCount() == 1 ) {
            swayHomeFrag.launchAnimation(1);
        }

        if( section.getPictureHeaderUrl() != null) {
            ImageProvider.setImage(imBannerSway, section.getPictureHeaderUrl(), new ImageProvider.IImageProvided() {
                @Override
                public void onImageProvided(int i, Drawable drawable, int i1, int i2) {
                    // The banner is shown only when the callback's first argument is 0; any other
                    // value hides it.
                    if( i == 0)
                        imBannerSway.setVisibility(View.VISIBLE);
                    else
                        imBannerSway.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public boolean isFullScreen() {
        return  true;
    }

    //region LISTENER

    /**
     * Use to Communicate between the differents pages of the Sway
     */
    private SwayDashListener swayListener = new SwayDashListener() {
        @Override
        public void showPageLogin() {
            // Index 1 is the login page added second in onCreateView.
            pager.setCurrentItem(1);
        }

        @Override
        public void showPageHome() {
            // When the section no longer exists, the host activity, cast to
            // GalnovioCentralActivity, shows its welcome screen instead of returning to page 0.
            Section section = DataProvider.getInstance().getSection(mSectionId);
            if( section == null) {
                ((GalnovioCentralActivity)getActivity()).showWelcome();
            }
            else
                pager.setCurrentItem(0);
        }

        @Override
        public void onDisconnect() {
            ((BaseActivity)getActivity()).onDisconnect();
        }
    };

    @Override
    public void setSectionListener(ISectionChangeListener listener){
        mListener = listener;
    }

    public interface SwayDashListener{
        /**
         * Send the interface to the Login Page
         */
        void showPageLogin();
        /**
         * Send the interface to the Home Page
         */
        void showPageHome();
        /**
         * Disconnects the user
         */
        void onDisconnect();
    }

    //endregion

    //region EVENTS

    public void onEvent(UserConnectMessage message) {
        refreshData();
    }

    public void onEvent(UpdateSectionMessage message) {
        Log.d(LOG_TAG, "onEvent typeDate=" + message.typeData + " sectionType=" + message.mSectionType);
        // Reacts to updates naming this dashboard id, or to any ALL update whatever section it
        // names.
        if ( (message.mSectionType == SectionTypeEnum.DASHBOARD && message.idSection == mSectionId) || (message.typeData == DataDescrEnum.ALL)) {
            Section section = DataHelper.getSection(mSectionId);

            if (section == null || !SectionTypeEnum.DASHBOARD.same(section.getType()) ) {
                // A section that vanished or changed type cannot be redrawn here, so the user is
                // only told to relaunch.
                Toast.makeText(getActivity(), "Dashboard have changed too much, please relaunch app",Toast.LENGTH_SHORT).show();
            } else {
                refreshData();
            }
        }
    }

    /**
     * Structure updates are not filtered by id; each one rechecks that this section is still a
     * dashboard.
     */
    public void onEvent(UpdateStructureMessage message) {
        Log.d(LOG_TAG, "onEvent typeDate=" + message.typeData);
        Section section = DataHelper.getSection(mSectionId);

        if (section == null || !SectionTypeEnum.DASHBOARD.same(section.getType()) ) {
            Toast.makeText(getActivity(), "Dashboard have changed too much, please relaunch app",Toast.LENGTH_SHORT).show();
        } else {
            refreshData();
        }
    }

    //endregion


    /**
     * Adapter for the Galnovio Sway screen
     */
    public class SwayPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * List order is page order; getItem returns these same instances rather than creating new
         * ones.
         */
        ArrayList<Fragment> fragments = new ArrayList<>();
        public SwayPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        void addFrag(Fragment f){
            fragments.add(f);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Never empties the list, so home always survives. notifyDataSetChanged makes the pager
         * re-read getCount.
         */
        public void removeLast() {
            if (fragments.size() > 1) {
                fragments.remove(getCount() - 1);
                notifyDataSetChanged();
            }
        }
    }
}
