/*
 * Builds a dashboard screen from a dashboard section. The section's template type decides which of
 * three areas appear: a header banner image, a slideshow in the top container, and a quick-launch
 * fragment in the bottom container. Missing content can then cancel an area. refreshData runs on
 * each view creation and sizes the bottom area according to which other areas are still shown. A
 * section listener set from outside is forwarded to the quick-launch child. Update events rebuild
 * the screen by asking the host activity to show a fresh instance for the welcome section.
 */
package com.galnovio.app.fragment.dashboard;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovio.app.R;
import com.galnovio.app.activity.GalnovioCentralActivity;
import com.galnovio.app.exception.MalformedAppException;
import com.galnovio.app.fragment.ui.QuickLaunchFragment;
import com.galnovio.app.fragment.ui.SlideShowFragment;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.response.ItemQuickLaunch;
import com.galnovio.dataprovider.data.response.ItemsMediasContent;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.dataprovider.data.response.SimpleSwContent;
import com.galnovio.utils.Log;
import com.galnovio.utils.UIUtils;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.MediaTypeEnum;
import com.galnovio.utils.datatype.MediaViewerEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.datatype.TemplateTypeEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment  extends GamoDashBoard {
    /**
     * Stores the id under PARAM_ID_SECTION for onCreateView to read back; fragment arguments are
     * kept by the framework when it recreates the fragment, unlike constructor fields.
     */
    public static DashboardFragment getFragment(long id) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        args.putLong("PARAM_ID_SECTION", id);
        fragment.setArguments(args);
        return fragment;
    }

    private LinearLayout fl_topcontainer;
    private LinearLayout bottom_container;
    private ViewGroup fl_bannercontainer;
    private ImageView imBannerDash;
    private LinearLayout rootContainer;
    /**
     * Section to display; -1 when the fragment was created without the PARAM_ID_SECTION argument.
     */
    private long mSectionId;
    /**
     * Created in refreshData; still null if setSectionListener is called before the view exists.
     */
    private QuickLaunchFragment quickLaunchFragment;

    private ISectionChangeListener mListenerSection;

    private static final String LOG_TAG = "DashboardFragment";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        mSectionId = getArguments().getLong("PARAM_ID_SECTION", -1);
        setHasOptionsMenu(false);

        fl_topcontainer = (LinearLayout) view.findViewById(R.id.fl_topcontainer);
        bottom_container = (LinearLayout) view.findViewById(R.id.bottom_container);
        fl_bannercontainer = (ViewGroup) view.findViewById(R.id.fl_bannercontainer);
        imBannerDash = (ImageView) fl_bannercontainer.findViewById(R.id.imBannerDash);
        rootContainer = (LinearLayout) view.findViewById(R.id.rootContainer);

        // Runs only after every view field is bound, because refreshData changes their visibility
        // and layout params.
        refreshData();

        return view;
    }

    private void refreshData() {
        // A section whose type is not DASHBOARD raises MalformedAppException, so a misconfigured
        // id fails at view creation.
        Section section = DataHelper.getSection(SectionTypeEnum.DASHBOARD, mSectionId);
        if (!SectionTypeEnum.DASHBOARD.same(section.getType())) {
            throw new MalformedAppException("Dashboard incorrect configuration type dashboard=" + section.getType());
        }
        String dashboardType = section.getTemplateType();

        List<Section> listSections = new ArrayList<>();
        // Highest quick-launch position among the items, or 0 when there are none; e.g. positions
        // 1, 3 and 2 give 3. It is passed to QuickLaunchFragment and decides the 250 dp bottom
        // height below.
        int maxPositionQL = 0;
        for (ItemQuickLaunch quicklaunch : section.getQuicklaunchItems()) {
            listSections.add(DataProvider.getInstance().getSection(quicklaunch.getSectionId()));
            if(quicklaunch.getPosition() > maxPositionQL) {
                maxPositionQL = quicklaunch.getPosition();
            }
        }

        int nbrMaxSections = 6;
        if (listSections != null && listSections.size() > 0) {
            nbrMaxSections = listSections.size();
        }

        boolean hasSlideShow = false;
        boolean hasHeader = false;
        boolean hasBottom = false;

        // HEADER_SLIDESHOW_TILES enables all three areas, HEADER_SLIDESHOW header and slideshow,
        // HEADER_TILES header and bottom, SLIDE_SHOW_FULLSCREEN only the slideshow. Any other
        // template leaves all flags false, so every area ends up hidden.
        if (TemplateTypeEnum.HEADER_SLIDESHOW_TILES.same(dashboardType)) {
            hasSlideShow = true;
            hasHeader = true;
            hasBottom = true;
        }
        else if (TemplateTypeEnum.HEADER_SLIDESHOW.same(dashboardType)) {
            hasSlideShow = true;
            hasHeader = true;
            hasBottom = false;
        }
        else if (TemplateTypeEnum.HEADER_TILES.same(dashboardType)) {
            hasSlideShow = false;
            hasHeader = true;
            hasBottom = true;
        }
        else if (TemplateTypeEnum.SLIDE_SHOW_FULLSCREEN.same(dashboardType)) {
            hasSlideShow = true;
            hasHeader = false;
            hasBottom = false;
        }

        // A slideshow template whose section has no media viewers drops the slideshow before any
        // layout is touched.
        if(hasSlideShow) {
            List<ItemsMediasContent> itemsMediasContentList = section.getMediaViewers();
            if(itemsMediasContentList == null || itemsMediasContentList.size()<=0) {
                hasSlideShow = false;
            }
        }
        Log.d(LOG_TAG, "DashboardType=" + dashboardType + " haveSlideShow=" + hasSlideShow + " haveHeader=" + hasHeader + " haveQuicklaunch=" + hasBottom);

        // Built even when hasBottom is false, so setSectionListener has a target once the view
        // exists; it is attached to a container only in the hasBottom branch.
        quickLaunchFragment = QuickLaunchFragment.getInstance(mSectionId, maxPositionQL, true);
        quickLaunchFragment.setListener(mListenerSection);

        // The banner stays visible only for IMAGE content with a URL; otherwise hasHeader is
        // cleared, so the bottom sizing below treats the screen as headerless.
        if(hasHeader) {
            fl_bannercontainer.setVisibility(View.VISIBLE);
            SimpleSwContent pictureHeader = section.getPictureHeaderUrl();
            if (pictureHeader != null && pictureHeader.getType() == MediaTypeEnum.IMAGE && pictureHeader.getUrl() != null) {
                ImageProvider.setImage(imBannerDash, pictureHeader.getUrl(), pictureHeader.getFilename(), new ImageProvider.IImageProvided() {
                    @Override
                    public void onImageProvided(int result, Drawable drawable, int width, int height) {
                        // A nonzero result is only logged; the banner container stays visible
                        // either way.
                        if (result != 0) {
                            Log.e(LOG_TAG, "onImageProvided (header) error = " + result);
                        }
                    }
                });
            }
            else {
                Log.e(LOG_TAG, "Bannière à afficher, mais aucun contenu de défini dans la section, donc finalement on affiche pas d'header");
                fl_bannercontainer.setVisibility(View.GONE);
                hasHeader = false;
            }
        }
        else {
            fl_bannercontainer.setVisibility(View.GONE);
        }

        if(hasSlideShow) {
            List<ItemsMediasContent> itemsMediasContentList = section.getMediaViewers();
            if (itemsMediasContentList != null) {
                ItemsMediasContent bootstrapSlideshow = null;
                // When several SLIDE_SHOW entries exist, the last one wins; other viewer types are
                // ignored.
                for (ItemsMediasContent itemsMediasContent : itemsMediasContentList) {
                    if (itemsMediasContent.getType() == MediaViewerEnum.SLIDE_SHOW) {
                        bootstrapSlideshow = itemsMediasContent;
                    }
                }

                // With no bottom area, the top container takes MATCH_PARENT in both directions.
                if(!hasBottom) {
                    LinearLayout.LayoutParams topLayout = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    fl_topcontainer.setLayoutParams(topLayout);
                }
                if(bootstrapSlideshow != null) {
                    SlideShowFragment slidefrag = SlideShowFragment.newInstance(section, bootstrapSlideshow, true, !section.isSlideshowNotClickable());
                    getChildFragmentManager().beginTransaction().replace(R.id.fl_topcontainer, slidefrag).commit();
                }
                else {
                    // Media viewers exist but none is a slideshow, so the top area is hidden and
                    // the flag is cleared for the bottom sizing.
                    Log.e(LOG_TAG, "No slideshow data for this section");
                    fl_topcontainer.setVisibility(View.GONE);
                    hasSlideShow = false;
                }
            }

        }
        else {
            fl_topcontainer.setVisibility(View.GONE);
        }

        // The sizing steps run in order, and each later one overrides the earlier layout params:
        // 250 dp when the highest position is 2 or less, MATCH_PARENT without a slideshow, then
        // half the screen height, centered, with neither header nor slideshow. E.g. HEADER_TILES
        // with a valid banner ends at MATCH_PARENT; without banner content, on a 1920 px screen
        // height it ends at 960 px.
        if(hasBottom) {
            if (maxPositionQL <= 2) {
                int size = UIUtils.dpToPx(250.0F, getResources());
                LinearLayout.LayoutParams bottomlayout = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        size);
                bottom_container.setLayoutParams(bottomlayout);
            }

            if(!hasSlideShow) {
                LinearLayout.LayoutParams bottomlayout = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                bottom_container.setLayoutParams(bottomlayout);
            }
            if(!hasHeader && !hasSlideShow) {
                Point screenPoint = UIUtils.getScreenDimensions(getActivity());

                LinearLayout.LayoutParams bottomlayout = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        screenPoint.y/2);
                bottom_container.setLayoutParams(bottomlayout);
                bottom_container.setGravity(Gravity.CENTER);
                rootContainer.setGravity(Gravity.CENTER);
                bottom_container.requestLayout();
                rootContainer.requestLayout();
            }

            // replace() puts the quick-launch fragment in place of any earlier child of
            // bottom_container.
            getChildFragmentManager().beginTransaction().replace(R.id.bottom_container, quickLaunchFragment).commit();
        }
        else {
            bottom_container.setVisibility(View.GONE);
        }
    }


    /**
     * Stores the listener for the next refreshData and forwards it at once if the quick-launch
     * fragment exists, so calling before or after onCreateView both reach it.
     */
    @Override
    public void setSectionListener(ISectionChangeListener sectionChangeListener) {
        mListenerSection = sectionChangeListener;
        if(quickLaunchFragment != null) {
            quickLaunchFragment.setListener(sectionChangeListener);
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    ///// *************** *************** EVENT BUS **************** ////////////
    /////////////////////////////////////////////////////////////////////////////
    public void onEvent(UpdateSectionMessage event) {
        // Event-bus handler: a dashboard-type update with any section id, or a full ALL update,
        // rebuilds the screen, but only while the welcome section is still a dashboard.
        Log.d(LOG_TAG, "onEvent typeDate=" + event.typeData + " sectionType=" + event.mSectionType);
        if (event.mSectionType == SectionTypeEnum.DASHBOARD || event.typeData == DataDescrEnum.ALL) {
            Section section = DataProvider.getInstance().getWelcomeSection();
            if (SectionTypeEnum.DASHBOARD.same(section.getType())) {
                reloadFragment();
            }
        }
    }

    public void onEvent(UpdateStructureMessage event) {
        // Any structure change rebuilds the screen when the welcome section is a dashboard; the
        // event's contents are only logged.
        Log.d(LOG_TAG, "onEvent typeDate=" + event.typeData);
        Section section = DataProvider.getInstance().getWelcomeSection();
        if (SectionTypeEnum.DASHBOARD.same(section.getType())) {
            reloadFragment();
        }
    }

    /**
     * Asks the host activity to show a new DashboardFragment for the welcome section's id rather
     * than mSectionId. The host must be a GalnovioCentralActivity, otherwise the cast throws
     * ClassCastException.
     */
    private void reloadFragment() {
        Section welcomeSection = DataProvider.getInstance().getWelcomeSection();
        GalnovioCentralActivity galnovioActivity = (GalnovioCentralActivity)getActivity();
        DashboardFragment fragment1 = DashboardFragment.getFragment(welcomeSection.getId());
        galnovioActivity.showFragment(SectionTypeEnum.DASHBOARD, welcomeSection.getId(), fragment1);
    }

}
