/*
 * Builds a honeycomb dashboard: a background slideshow from the section's media viewers, an
 * optional header label, and four fixed shape buttons that quick-launch items fill by position 1
 * to 4. refreshData does all binding and runs again on the same views when update events arrive.
 * setSectionListener only stores the listener, which reaches the buttons through
 * QuickLaunchUtils.setData on the next refreshData. On each update event the section is re-read
 * and validated first; if it is gone or no longer a dashboard, a toast is shown instead of a
 * rebuild.
 */
package com.galnovio.app.fragment.dashboard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovio.app.R;
import com.galnovio.app.exception.MalformedAppException;
import com.galnovio.app.fragment.ui.SlideShowFragment;
import com.galnovio.app.utils.QuickLaunchUtils;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.data.response.ItemQuickLaunch;
import com.galnovio.dataprovider.data.response.ItemsMediasContent;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.arclayout.ArcLayout;
import com.galnovio.genericui.view.MAShapeImageView;
import com.galnovio.genericui.wave.FrissonView;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.MediaViewerEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import io.realm.RealmList;

public class HoneycombDashFragment extends GamoDashBoard {
    /**
     * Same convention as DashboardFragment.getFragment: the id travels under PARAM_ID_SECTION and
     * is read back in onCreateView, defaulting to -1.
     */
    public static HoneycombDashFragment getFragment(long id) {
        HoneycombDashFragment fragment = new HoneycombDashFragment();
        Bundle args = new Bundle();
        args.putLong("PARAM_ID_SECTION", id);
        fragment.setArguments(args);
        return fragment;
    }

    private long mSectionId;
    private Runnable runnable;
    /**
     * Cleared on each view creation and set in onPause; read by the delayed runnable.
     */
    private boolean isPaused;
    private boolean toggle;
    /**
     * Read only when refreshData binds the buttons, so a later change needs another refreshData.
     */
    private ISectionChangeListener mListener;

    private RelativeLayout fl_bottomcontainer;
    private RelativeLayout rootContainer;
    private ImageView im_TopCurve;
    private ImageView im_TopCurveShader;

    /**
     * Targets for quick-launch positions 1, 2, 3 and 4 in that order.
     */
    private MAShapeImageView honeyBt1, honeyBt2, honeyBt3, honeyBt4;
    private FrissonView wave_head;

    private ArcLayout arcLayout;

    private static final String LOG_TAG = "HoneycombDashFragment";
    private FrameLayout fl_bgcontainer;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dash_honey, container, false);
        toggle = false;
        mSectionId = getArguments().getLong("PARAM_ID_SECTION", -1);
        setHasOptionsMenu(false);

        rootContainer = (RelativeLayout)view.findViewById(R.id.rootContainer);
        fl_bgcontainer = (FrameLayout)view.findViewById(R.id.fl_bgcontainer);
        fl_bottomcontainer = (RelativeLayout)view.findViewById(R.id.bottom_container);
        im_TopCurveShader = (ImageView)view.findViewById(R.id.imTopCurveShader);
        im_TopCurve = (ImageView)view.findViewById(R.id.imTopCurve);
        tvHeaderHoneyC = (TextView)view.findViewById(R.id.tvHeaderHoneyC);

        honeyBt1 = (MAShapeImageView) view.findViewById(R.id.honeyBt1);
        honeyBt2 = (MAShapeImageView) view.findViewById(R.id.honeyBt2);
        honeyBt3 = (MAShapeImageView) view.findViewById(R.id.honeyBt3);
        honeyBt4 = (MAShapeImageView) view.findViewById(R.id.honeyBt4);

        isPaused = false;
        runnable = new Runnable() {
            @Override
            public void run() {
                if(!isPaused) {

                }
            }
        };
        rootContainer.postDelayed(runnable, 500);

        // Runs after every view lookup, including tvHeaderHoneyC, since refreshData writes to
        // them.
        refreshData();
        getBaseActivity().disableActionbarShadow();

        return view;
    }

    private TextView tvHeaderHoneyC;

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    private void refreshData() {
        Section section = DataHelper.getSection(SectionTypeEnum.DASHBOARD, mSectionId);
        // Null is checked as well as the type, and the exception message names the null case.
        if (section == null|| !SectionTypeEnum.DASHBOARD.same(section.getType())) {
            throw new MalformedAppException("Dashboard incorrect configuration type dashboard=" + (section != null?section.getType():"null section"));
        }
        // A missing or blank label leaves the TextView as it was, either as inflated or as set by
        // an earlier refresh.
        if(section.getLabelHeaderHC()!=null && !section.getLabelHeaderHC().trim().equals("")) {
            tvHeaderHoneyC.setText(section.getLabelHeaderHC());
        }

        String dashboardType = section.getTemplateType();

        // With no media viewers the background gets no slideshow; no template check gates this,
        // unlike DashboardFragment.
        RealmList<ItemsMediasContent> itemsMediasContentList = section.getMediaViewers();
        if (itemsMediasContentList != null) {
            ItemsMediasContent bootstrapSlideshow = null;
            // The last SLIDE_SHOW entry wins. replace() swaps out any slideshow from an earlier
            // refresh, so repeated refreshes do not stack fragments in fl_bgcontainer.
            for (ItemsMediasContent itemsMediasContent : itemsMediasContentList) {
                if (itemsMediasContent.getType() == MediaViewerEnum.SLIDE_SHOW) {
                    bootstrapSlideshow = itemsMediasContent;
                }
            }
            if (bootstrapSlideshow != null) {
                SlideShowFragment slidefrag = SlideShowFragment.newInstance(section, bootstrapSlideshow, false, false);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_bgcontainer, slidefrag).commit();
            }
            else {
                Log.e(LOG_TAG, "No slideshow data for this section");
            }
        }

        // Each item is bound to the button for its position. A position outside 1 to 4 is logged
        // and bound to honeyBt1, and the later item in the list wins; e.g. items at positions 1
        // then 5 leave honeyBt1 showing item 5.
        for(ItemQuickLaunch itemQuickLaunch : section.getQuicklaunchItems()) {
            MAShapeImageView bt;
            switch (itemQuickLaunch.getPosition()) {
                case 1:bt = honeyBt1; break;
                case 2:bt = honeyBt2; break;
                case 3:bt = honeyBt3; break;
                case 4:bt = honeyBt4; break;
                default: bt = honeyBt1; Log.e(LOG_TAG, "Invalid position : " + itemQuickLaunch.getPosition());
            }
            // mListener is passed by value as it stands now, possibly null; a listener stored
            // later does not reach this button until the next refresh.
            QuickLaunchUtils.setData(getActivity(), section, bt, null, itemQuickLaunch, false, mListener);
        }
    }

    @Override
    public void setSectionListener(ISectionChangeListener sectionChangeListener) {
        this.mListener = sectionChangeListener;
    }

    /////////////////////////////////////////////////////////////////////////////
    ///// *************** *************** EVENT BUS **************** ////////////
    /////////////////////////////////////////////////////////////////////////////
    public void onEvent(UpdateSectionMessage event) {
        // Reacts to an update of this very dashboard (DASHBOARD type and same id) or to a full ALL
        // update; the re-read section must still be a dashboard before refreshData rebuilds in
        // place.
        Log.d(LOG_TAG, "onEvent typeDate=" + event.typeData + " sectionType=" + event.mSectionType);
        if ((event.mSectionType == SectionTypeEnum.DASHBOARD && event.idSection == mSectionId )
                || event.typeData == DataDescrEnum.ALL) {
            Section section = DataHelper.getSection(SectionTypeEnum.DASHBOARD, mSectionId);
            if (section == null || !SectionTypeEnum.DASHBOARD.same(section.getType())) {
                Toast.makeText(getActivity(), "Dashboard have changed too much, please relaunch app", Toast.LENGTH_SHORT).show();
            } else {
                refreshData();
            }
        }
    }

    public void onEvent(UpdateStructureMessage event) {
        // Any structure change goes through the same re-read and validation; the event's contents
        // are only logged.
        Log.d(LOG_TAG, "onEvent typeDate=" + event.typeData);
        Section section = DataHelper.getSection(SectionTypeEnum.DASHBOARD, mSectionId);
        if (section == null || !SectionTypeEnum.DASHBOARD.same(section.getType())) {
            Toast.makeText(getActivity(), "Dashboard have changed too much, please relaunch app", Toast.LENGTH_SHORT).show();
        } else {
            refreshData();
        }
    }
}
