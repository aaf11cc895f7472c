/*
 * Shows one dashboard section as a flow of quick-launch tiles in a RecyclerView, over an optional
 * background image that moves as the list scrolls. onCreateView reads the section id stored by
 * getFragment and binds the views, then calls refreshData. refreshData loads the section and
 * rebuilds the layout manager, margins, decoration, adapter and background, and refreshGridWidget
 * then refills mListFlowWidget from the section's quick-launch items. That single list instance is
 * shared by the adapter, the layout manager's size callback and the event handlers. The onEvent
 * handlers either rerun refreshData, refresh single tiles, or refresh badges, depending on the
 * message.
 */
package com.galnovio.app.fragment.dashboard.flow;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.galnovio.app.R;
import com.galnovio.app.exception.MalformedAppException;
import com.galnovio.app.fragment.dashboard.GamoDashBoard;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.response.ItemQuickLaunch;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.dataprovider.data.response.SimpleSwContent;
import com.galnovio.genericui.layout.MAFrameLayout;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.DatasourceEnum;
import com.galnovio.utils.datatype.PaddingTypeEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.events.EventManager;
import com.galnovio.utils.events.message.UpdateDataMessage;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import io.realm.RealmList;

import java.util.ArrayList;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public class FlowDashFragment extends GamoDashBoard
{

    private static final String LOG_TAG = "FlowDashFragment";
    private RecyclerView mRecyclerView;
    private ISectionChangeListener mListener;
    private long mSectionId;
    private ArrayList<FlowWidget> mListFlowWidget;
    private Section mCurrentSection;
    private FlowLayoutManagerGalnovio manager;
    private MAFrameLayout rootContainer;
    private ImageView imBackground;
    private float parallaxValue;
    private FlowAdapter flowAdapter;
    private RecyclerView.ItemDecoration mDecoration;

    /**
     * Stores the section id under "PARAM_ID_SECTION"; onCreateView reads it back and falls back to
     * -1 when the key is absent.
     */
    public static FlowDashFragment getFragment(long id)
    {
        FlowDashFragment testFragment = new FlowDashFragment();
        Bundle args = new Bundle();
        args.putLong("PARAM_ID_SECTION", id);
        testFragment.setArguments(args);
        return testFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_dash_flow, container, false);
        // The list must exist before refreshData runs, because the layout manager's size callback
        // and the adapter both read it.
        mListFlowWidget = new ArrayList<>();

        Bundle args = getArguments();
        parallaxValue = 0;
        // The arguments bundle is used without a null check, so the fragment has to be created
        // through getFragment.
        mSectionId = args.getLong("PARAM_ID_SECTION", -1);
        setHasOptionsMenu(false);
        rootContainer = (MAFrameLayout) view.findViewById(R.id.rootContainer);
        imBackground = (ImageView) view.findViewById(R.id.imBackground);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);



        // refreshData configures all three views found above, so it must come after them; it
        // throws MalformedAppException when the section is missing or is not a dashboard.
        refreshData();

        getBaseActivity().disableActionbarShadow();
        // Every scroll step repositions the background through setParallax, which reads the layout
        // manager's vertical offset rather than the deltas passed here.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                setParallax(mRecyclerView,dx,dy);
            }
        });


        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Runs from onCreateView and again from the event handlers, and each call creates a fresh
     * layout manager, decoration and adapter for the same RecyclerView.
     */
    private void refreshData()
    {

        mCurrentSection = DataHelper.getSection(SectionTypeEnum.DASHBOARD, mSectionId);
        if (null == mCurrentSection || !SectionTypeEnum.DASHBOARD.same(mCurrentSection.getType()))  {

            // The message names the type that was found, or "null section" when the lookup
            // returned nothing.
            throw new MalformedAppException("Dashboard incorrect configuration type dashboard="+((mCurrentSection!=null)?mCurrentSection.getType():"null section"));
        }

            mCurrentSection.getTemplateType();

            // The layout manager asks for a proportional size per position; positions beyond the
            // current list fall back to (1, 1).
            manager = new FlowLayoutManagerGalnovio(2, 1, new FlowLayoutManagerGalnovio.Interface() {
                @NotNull
                @Override
                public Pair<Integer, Integer> getProportionalSizeForChild(int position) {
                    if (position < mListFlowWidget.size()) {
                        return mListFlowWidget.get(position).getPair();
                    } else {
                        return new Pair<>(1, 1);
                    }
                }
            });
            manager.setAutoMeasureEnabled(false);
            mRecyclerView.setHasFixedSize(true);
            // Adds and changes animate over 1000 ms, moves and removes over 500 ms.
            mRecyclerView.getItemAnimator().setAddDuration(1000);
            mRecyclerView.getItemAnimator().setChangeDuration(1000);
            mRecyclerView.getItemAnimator().setMoveDuration(500);
            mRecyclerView.getItemAnimator().setRemoveDuration(500);
            mRecyclerView.setLayoutManager(manager);
            // InsetDecoration is an inner class of the layout manager, so it is created through
            // this manager instance.
            FlowLayoutManagerGalnovio.InsetDecoration decoration = manager.new InsetDecoration(getBaseActivity());
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();

            // The padding stays at 1 pixel unless the section's padding type is LIGHT or BIG. The
            // same value becomes the list's margin on all four sides and the decoration's inset.
            int padding = 1;
            PaddingTypeEnum pte = PaddingTypeEnum.fromValue(mCurrentSection.getPadding());
            switch (pte) {
                case LIGHT:
                    padding = getResources().getDimensionPixelSize(R.dimen.default_card_insets);

                    break;
                case BIG:
                    padding = getResources().getDimensionPixelSize(R.dimen.big_card_insets);
                    break;
                default:
                    break;
            }
            params.setMargins(padding, padding, padding, padding);
            mRecyclerView.setLayoutParams(params);

            decoration.setMInsets(padding);
            // The decoration from the previous refresh is removed first, so event-driven
            // refreshes do not stack insets on the list.
            if (mDecoration != null) {
                mRecyclerView.removeItemDecoration(mDecoration);
            }
            mDecoration = decoration;
            mRecyclerView.addItemDecoration(decoration);
            // The adapter receives the same list instance that refreshGridWidget clears and
            // refills, and nested tile fragments go through the child fragment manager.
            flowAdapter = new FlowAdapter(getContext(), getChildFragmentManager(), mListFlowWidget);
            mRecyclerView.setAdapter(flowAdapter);
            flowAdapter.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tile carries its target section id as a Long tag; untagged views do
                    // nothing, and tagged ones send a deeplinking event with the app id, that
                    // section id and -1 for the last two arguments.
                    if (v.getTag() != null) {
                        Long sectionId = (Long) v.getTag();
                        long appId = DataProvider.getInstance().getAppId();
                        EventManager.getInstance().sendDeeplinkingEvent(appId, sectionId, -1, -1);
                    }
                }
            });
            //Check background for parallax
            parallaxValue = mCurrentSection.getParallaxSpeed();
            imBackground.setCropToPadding(false);
            imBackground.setAdjustViewBounds(false);
            // The margins are zeroed on the current params object so that a top offset from an
            // earlier refresh does not carry over when the image is missing or the parallax speed
            // is out of range.
            FrameLayout.LayoutParams buttonLayoutParams = (FrameLayout.LayoutParams) imBackground.getLayoutParams();
            buttonLayoutParams.bottomMargin =  0;
            buttonLayoutParams.topMargin =  0;

            if (mCurrentSection.getBackgroundUrl() != null) {
                SimpleSwContent img = mCurrentSection.getBackgroundUrl();
                // The image arrives through a callback, and only a returned code of 0 shows it;
                // any other code leaves the view as it was.
                ImageProvider.bitmapFromUrl(getContext(), img.getUrl(), new ImageProvider.IBitmapProvided() {
                    @Override
                    public void onImageProvided(int returned, Bitmap pBitmap, int gamoId, int hashcode) {

                        if (returned == 0) {

                            imBackground.setImageBitmap(pBitmap);
                            imBackground.setVisibility(View.VISIBLE);


                            Log.d(false, LOG_TAG,"parallaxvalue="+parallaxValue);
                            // A speed in (0, 100] shifts the image up by that percentage of 100 px
                            // per adapter item. For example, speed 50 with 6 items gives a margin
                            // of -600 and a topMargin of -300; the -200 base is used only when
                            // there is no adapter.
                            if(parallaxValue>0 && parallaxValue<=100){
                                imBackground.setCropToPadding(false);
                                imBackground.setAdjustViewBounds(false);
                                FrameLayout.LayoutParams buttonLayoutParams2 = (FrameLayout.LayoutParams) imBackground.getLayoutParams();
                                int margin =-200;
                                if(flowAdapter!=null)
                                    margin =-100*flowAdapter.getItemCount();
                                buttonLayoutParams2.topMargin =(int) ((parallaxValue/100.)*margin);
                                imBackground.setLayoutParams(buttonLayoutParams2);
                            }



                        }
                    }
                });
            } else {
                // Without a background the view is GONE, so it takes no space and setParallax only
                // moves an invisible view.
                imBackground.setVisibility(View.GONE);
            }

            refreshGridWidget(mCurrentSection.getQuicklaunchItems());
    }

    /**
     * Clears the shared list in place rather than replacing it, then keeps each item that has no
     * target section (id 0 or below) or whose target section still exists.
     */
    private void refreshGridWidget(RealmList<ItemQuickLaunch> items) {

        mListFlowWidget.clear();


        for (ItemQuickLaunch item : items) {

            //On regarde si l'item pointé existe toujours

            boolean addFlowWidget = true;
            // Only positive ids are looked up; items with 0 or a negative id are always kept as
            // tiles.
            if (item.getSectionId() > 0) {
                Section st = DataProvider.getInstance().getSection(item.getSectionId());
                if (st == null) {
                    Log.d(false, LOG_TAG, "On ne rajoute pas la tuile car la section est inconnu : " + item.getSectionId());
                    addFlowWidget = false;
                } else {
                    Log.d(false, LOG_TAG, "On  rajoute  la tuile car la section est connu : " + item.getSectionId()+" title="+st.getTitle());
                }
            }

            if (addFlowWidget) {
                FlowWidget fw = new FlowWidget(item);
                mListFlowWidget.add(fw);
            }
        }
        // The list is rebuilt on the calling thread, but the adapter is updated and notified on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                flowAdapter.setData(mListFlowWidget);
                flowAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void setSectionListener(ISectionChangeListener pListener) {
        mListener = pListener;
    }

    /**
     * The whole dashboard is rebuilt for an update to its own section or to ALL data. An update to
     * another section only refreshes the tiles that point to it.
     */
    public void onEvent(UpdateSectionMessage pMessage) {
        Log.d(LOG_TAG, "onEvent typeDate=" + pMessage.typeData + " sectionType=" + pMessage.mSectionType);
        if ((pMessage.typeData == DataDescrEnum.SECTIONS && pMessage.idSection == mSectionId)||pMessage.typeData == DataDescrEnum.ALL) {
            Section section = DataHelper.getSection(SectionTypeEnum.DASHBOARD, mSectionId);
            // A section removed after creation is handled like a changed dashboard.
            if (section != null && SectionTypeEnum.DASHBOARD.same(section.getType())) {
                refreshData();
            } else {
                Toast.makeText(getActivity(), "Dashboard have changed too much, please relaunch app", Toast.LENGTH_SHORT).show();

            }

        } else if (pMessage.typeData == DataDescrEnum.SECTIONS) {

            if (mListFlowWidget != null) {
                // A section linked by several tiles triggers refreshItem once per matching tile.
                for (FlowWidget item : mListFlowWidget) {
                    if (item.getSectionId() == pMessage.idSection) {
                        flowAdapter.refreshItem(pMessage.idSection);
                    }
                }
            }
        }

    }

    /**
     * Structure updates re-check the dashboard and rebuild it whatever typeData holds, falling
     * back to the same toast when the section is gone or no longer a dashboard.
     */
    public void onEvent(UpdateStructureMessage pMessage) {
        Log.d(LOG_TAG, "onEvent typeDate=" + pMessage.typeData);

            Section section = DataHelper.getSection(SectionTypeEnum.DASHBOARD, mSectionId);
            if (section != null && SectionTypeEnum.DASHBOARD.same(section.getType())) {
                refreshData();
            } else {
                Toast.makeText(getActivity(), "Dashboard have changed too much, please relaunch app", Toast.LENGTH_SHORT).show();

            }

    }

    public void onEvent(UpdateDataMessage event) {
        Log.e(LOG_TAG, "onEvent UpdateDataMessage : " + event.toString());
        if (event != null) {

            // A null data type or KEY_VALUE refreshes only the tile badges, and other data types
            // are ignored; the adapter check covers events that arrive before refreshData has run.
            if (event.getDataType() == null || event.getDataType() == DatasourceEnum.KEY_VALUE) {
               if(flowAdapter!=null)
               {
                   flowAdapter.refreshBadges();
               }
            }
        }
    }




    private void setParallax(RecyclerView recyclerView,int dx,int dy){
        recyclerView.getScrollY();
        recyclerView.computeVerticalScrollOffset();
        recyclerView.computeHorizontalScrollOffset();
        int vertOffset = manager.getVertOffset();

        // Translation is vertOffset × 0.3 × speed / 100, so an offset of 400 with speed 50 gives
        // 60 px; a speed of 0 keeps the image fixed.
        imBackground.setTranslationY(vertOffset * 0.3f*(parallaxValue/100f));
    }

}
