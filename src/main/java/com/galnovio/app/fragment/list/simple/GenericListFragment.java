/*
 * Shows the contents of one section as a sorted vertical list. The section id, and optionally a
 * detail id, come from the arguments that the two factory methods set. onCreateView sets up the
 * recycler view and divider, registers on the event bus and calls refreshData with null, which
 * reads the section's contents itself and records an analytics screen event. Later reloads go
 * through reloadList, which hands refreshData the section's contents directly. Section updates for
 * this list or for all data reload at once; structure updates show the spinner and reload after
 * 1500 ms.
 */
package com.galnovio.app.fragment.list.simple;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.fragment.list.BaseGenericListFragment;
import com.galnovio.app.fragment.list.GenericAdapter;
import com.galnovio.app.view.DividerItemDecoration;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.comparator.ComparatorUtils;
import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.layout.MARecyclerView;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/* Liste générique */
public class GenericListFragment extends BaseGenericListFragment {

    /**
     * Argument keys; the detail key is read later with a default of -1, which means no detail to
     * open.
     */
    private static final String ID_EXTRA = "ID_EXTRAS";
    private static final String ID_DETAIL_EXTRA = "ID_DETAIL_EXTRAS";
    private long mSectionId;
    private long mDetailId;
    private MARecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private GenericAdapter adapter;
    private CommonSwContent headerItem;
    private TextView viewNoItem;
    private View spinner;
    private EventBus bus;
    private DividerItemDecoration deco;

    /**
     * Puts only the section id in the arguments, so refreshData reads the detail id as -1 and
     * opens nothing.
     */
    public static GenericListFragment getFragment(long sectionId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ID_EXTRA, sectionId);
        GenericListFragment fragment = new GenericListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The detail id is opened once, after the first load that has items; a detail id of -1 behaves
     * as if none were given.
     */
    public static GenericListFragment getFragment(long sectionId, long detailId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ID_EXTRA, sectionId);
        bundle.putLong(ID_DETAIL_EXTRA, detailId);
        GenericListFragment fragment = new GenericListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generic, container, false);
        mRecyclerView = view.findViewById(R.id.generic_recycler_view);
        spinner = view.findViewById(R.id.spinner);
        viewNoItem = view.findViewById(R.id.no_item);
        mSectionId = getArguments().getLong(ID_EXTRA);



        mRecyclerView.setHasFixedSize(true);
        // Stays 0 when no separator style or no style colour exists, and is then passed to the
        // divider unchanged.
        int color = 0;
        // Both null checks must pass before the colour string reaches Color.parseColor, which
        // throws IllegalArgumentException on text it cannot parse.
        if (DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_ITEM_SEPARATOR)!=null && DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_ITEM_SEPARATOR).getColor()!=null) {
          color = Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_ITEM_SEPARATOR).getColor()));
        }

        // vertical divider
        deco = new DividerItemDecoration(getContext(), 1,color, 1);
        deco.setOrientation(1);


        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        bus = EventBus.getDefault();
        // Registered on view creation, unregistered in onPause and registered again in onResume.
        bus.register(this);
        // The first load passes null, so contents come from the section and the analytics event is
        // recorded.
        refreshData(null);
        return view;
    }

    /**
     * Items are copied into a new list, so sorting never reorders the caller's list; each call
     * with items builds a new adapter.
     */
    public void refreshData(List<CommonSwContent> contents) {
        List<CommonSwContent> myItemList = new ArrayList<CommonSwContent>();
        // The section is fetched even when contents are given, because checkSearchable needs it.
        Section section = DataProvider.getInstance().getSection(mSectionId);

        // Initialisation de l'interface en fonction de la présence d'une barre de recherche ou non
        checkSearchable(section);

        // Only a null argument takes this branch and records the screen event.
        if (contents==null) {
            RealmList<CommonSwContent> items = section.getContents();
            HashMap<String, String> attributs = new HashMap<>();
            attributs.put("NameList", section.getMenuTitle());
            String lyAction = "SCR_GENERIC_LIST";
            AnalyticsUtils.recordActivity( this,lyAction,attributs);
            myItemList.addAll(items);
        } else {
            myItemList.addAll(contents);
        }



        if(myItemList.size()>0) {
            Collections.sort(myItemList, ComparatorUtils.sortByPosition());
            adapter = new GenericAdapter(getActivity(), mSectionId, myItemList);
            mRecyclerView.setAdapter(adapter);
            // The decoration is removed first so a non-empty refresh never adds it twice.
            mRecyclerView.removeItemDecoration(deco);
            mRecyclerView.addItemDecoration(deco);
            mRecyclerView.setVisibility(View.VISIBLE);
            viewNoItem.setVisibility(View.GONE);


            // Returns -1 when the key is absent, including after the removal below.
            long detailId = getArguments().getLong(ID_DETAIL_EXTRA, -1L);

            if (detailId != -1L) {
                // The key is removed before the detail opens, so later refreshes do not open it
                // again.
                getArguments().remove(ID_DETAIL_EXTRA);
                adapter.showDetail(getContext(), detailId);
            }



        } else {
            // An empty result keeps the previous adapter, hides the list and shows the empty
            // message.
            mRecyclerView.setVisibility(View.GONE);
            viewNoItem.setVisibility(View.VISIBLE);
        }

        // Runs in both branches, so the spinner shown by a structure update is hidden once data is
        // redrawn.
        spinner.setVisibility(View.GONE);

    }

    /**
     * EventBus calls this by method name and parameter type; it reloads for a generic-list update
     * with this section id, or for any ALL update.
     */
    public void onEvent(UpdateSectionMessage message) {
        if ((message.mSectionType == SectionTypeEnum.GENERICS_LIST && message.idSection==mSectionId) || message.typeData == DataDescrEnum.ALL) {
            reloadList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView already registered, and onResume follows it, so the check keeps the same
        // subscriber from being registered twice.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    /**
     * Hides the list and shows the spinner, then reloads 1500 ms later through the recycler view's
     * message queue.
     */
    public void onEvent(UpdateStructureMessage message) {
        //recharge la liste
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
     * Uses DataHelper rather than DataProvider; when the section is null nothing is redrawn, so
     * after a structure update the spinner stays shown.
     */
    public void reloadList(){
        Section section = DataHelper.getSection(mSectionId);
        if(section != null) {
            refreshData(section.getContents());
        }
    }

    @Override
    public void applyFilter(String filter) {
        // Filters only once refreshData has built an adapter, which happens only when the list had
        // items.
        if (adapter != null) {
            adapter.applyFilter(filter);
        }
    }
}
