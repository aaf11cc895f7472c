/*
 * Displays the contents of one gallery section, chosen by a section id stored in the fragment
 * arguments, as a vertical list. onCreateView binds the views, registers on the default EventBus
 * and calls refreshData. refreshData asks DataProvider for SECTIONS data; both the success and
 * error callbacks read the gallery section through DataHelper, sort a copy of its contents by
 * position and give it to a new GalleryAdapter. An optional item id argument opens that item's
 * detail once and is then removed. UpdateSectionMessage events for the same section id run
 * refreshData again, and UpdateStructureMessage events hand control back to the host activity.
 */
package com.galnovio.app.fragment.media;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.activity.GalnovioCentralActivity;
import com.galnovio.app.adapter.GalleryAdapter;
import com.galnovio.app.fragment.BaseDrawerFragment;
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
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment for showing section of type GALLERY
 */
public class MediaGalleryFragment extends BaseDrawerFragment {

    private RecyclerView.LayoutManager mLayoutManager;
    private MARecyclerView mRecyclerView;
    private GalleryAdapter adapter;
    /**
     * Read from the arguments in onCreateView, or -1 when absent; onEvent compares it with the
     * message's section id to decide whether to refresh.
     */
    private long mIdSection;
    private EventBus bus;
    private View noItem;
    private View spinner;

    private static final String LOG_TAG = MediaGalleryFragment.class.getSimpleName();



    private static final String ID_SECTION_EXTRA = "ID_SECTION_EXTRA";
    /**
     * Holds the id of an item whose detail should open after the first successful load; it is only
     * present when a caller passed something other than -1.
     */
    private static final String ID_EXTRA = "ID_EXTRAS";

    /**
     * Passes -1 as the extra, which means no item detail is opened.
     */
    public static MediaGalleryFragment getFragment(long idSection) {
        return getFragment(idSection,-1);
    }

    /**
     * An extra of -1 is not written, so the later lookup falls back to its default of -1; for
     * example getFragment(12, 7) stores both values while getFragment(12) stores only the section
     * id.
     */
    public static MediaGalleryFragment getFragment(long idSection, long extra) {
        MediaGalleryFragment f = new MediaGalleryFragment();
        Bundle b = new Bundle();
        b.putLong(ID_SECTION_EXTRA, idSection);
        if(extra!=-1) {
            b.putLong(ID_EXTRA, extra);
        }
        f.setArguments(b);
        return f;


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        mRecyclerView = (MARecyclerView) rootView.findViewById(R.id.gallery_recycler_view);
        noItem = rootView.findViewById(R.id.no_item);
        spinner = rootView.findViewById(R.id.spinner);
        mIdSection = getArguments().getLong(ID_SECTION_EXTRA, -1);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);
        bus = EventBus.getDefault();
        // Registers for update messages; the matching unregister is in onDestroy, not
        // onDestroyView, so a recreated view keeps the existing registration.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        refreshData();
        AnalyticsUtils.recordActivity(this, "SCR_GALLERY_LIST", null);
        return rootView;

    }


    public void refreshData() {
        // The callback below fills the list on success and also on error, so content that
        // DataHelper can return still appears when the request fails.
        DataProvider.getInstance().getData(LOG_TAG+"-refreshData", DataDescrEnum.SECTIONS, mIdSection, BaseDataProvider.DepotType.FIRST_ONLY, true,new DataProvider.DataCallback<ApplicationResponse>() {

            @Override
            public void data_provided(DataDescrEnum typeData, int idQuestion, ApplicationResponse data) {

                if (data != null) {
                    // A missing GALLERY section is shown as an empty gallery.
                    Section gallerySection = DataHelper.getSection(SectionTypeEnum.GALLERY, mIdSection);
                    if (gallerySection == null) {
                        Log.e(LOG_TAG, "Section gallery introuvable...");
                        noItem.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.GONE);
                        return;
                    }
                    // The contents are copied into an ArrayList and the copy is sorted, which
                    // leaves the section's own list order unchanged.
                    RealmList<CommonSwContent> items = gallerySection.getContents();
                    List<CommonSwContent> itemsT = new ArrayList<>();
                    itemsT.addAll(items);
                    Collections.sort(itemsT, ComparatorUtils.sortByPosition());

                    if (itemsT != null && itemsT.size() > 0) {


                        adapter = new GalleryAdapter(getActivity(), mIdSection, itemsT);
                        mRecyclerView.setAdapter(adapter);
                        noItem.setVisibility(View.GONE);
                        // Removing ID_EXTRA after use means later refreshes, such as those
                        // triggered by UpdateSectionMessage, show the list without reopening the
                        // same detail.
                        if (getArguments() != null) {

                            long item = getArguments().getLong(ID_EXTRA, -1);
                            if(item!=-1){
                                getArguments().remove(ID_EXTRA);
                                adapter.showDetail(item);
                            }
                        }

                    } else {
                        Log.e(LOG_TAG, "Aucun contenu pour cette gallery...");
                        noItem.setVisibility(View.VISIBLE);
                    }
                    // The spinner is hidden for both the filled and the empty list.
                    spinner.setVisibility(View.GONE);
                } else {
                    Log.e(LOG_TAG, "Section gallery introuvable...");
                    noItem.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void data_error(DataDescrEnum typeData, int idQuestion, String data) {
                // This fallback builds the list the same way as the success path but never opens
                // the ID_EXTRA detail.
                Section section = DataHelper.getSection(SectionTypeEnum.GALLERY, mIdSection);
                if (section != null) {

                    RealmList<CommonSwContent> items = section.getContents();
                    List<CommonSwContent> itemsT = new ArrayList<>();
                    itemsT.addAll(items);
                    Collections.sort(itemsT, ComparatorUtils.sortByPosition());

                    if (itemsT != null && itemsT.size() > 0) {


                        adapter = new GalleryAdapter(getActivity(), mIdSection, itemsT);
                        mRecyclerView.setAdapter(adapter);
                        noItem.setVisibility(View.GONE);
                        spinner.setVisibility(View.GONE);


                    } else {
                        Log.e(LOG_TAG, "Aucun contenu pour cette gallery...");
                        noItem.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.GONE);
                    }


                } else {
                    // When the section cannot be found here, only a log entry is written and the
                    // views are left as they are.
                    Log.e(LOG_TAG, "Section gallery introuvable...");
                }

            }

        });

    }

    /**
     * A refresh needs a matching section id plus either a GALLERY section type or SECTIONS data;
     * for example, a SECTIONS message for section 12 refreshes a fragment showing section 12
     * whatever its section type.
     */
    public void onEvent(UpdateSectionMessage msg) {
        if ((msg.mSectionType == SectionTypeEnum.GALLERY) || msg.typeData == DataDescrEnum.SECTIONS) {
            if (msg.idSection == mIdSection) {
                refreshData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bus is still null if onCreateView never ran, so the unregister is skipped.
        if (bus != null) {
            bus.unregister(this);
        }

    }

    /**
     * Any structure change re-opens the first gallery section through the host activity, which
     * must be a GalnovioCentralActivity.
     */
    public void onEvent(UpdateStructureMessage msg) {
        reloadFragment();
    }

    private void reloadFragment() {
        // Nothing is re-opened when no gallery section exists or no activity is attached.
        Section section = DataHelper.getSection(SectionTypeEnum.GALLERY);
        // If the host is not a GalnovioCentralActivity, this cast throws ClassCastException; a
        // null activity passes the cast and is caught by the check below.
        GalnovioCentralActivity ac = ((GalnovioCentralActivity) getActivity());
        if (section == null || ac == null) {
            return;
        }
        ac.showSection(section.getId());

    }

}
