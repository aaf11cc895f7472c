/*
 * RecyclerView adapter for generic content items. Filtering comes from ISearchableAdapter, rows
 * are item_generic layouts bound by GenericViewHolder with the section id, and showDetail opens
 * the detail screen for one item.
 */
package com.galnovio.app.fragment.list;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.activity.GenericDetailActivity;
import com.galnovio.dataprovider.data.response.CommonSwContent;

import java.util.List;

/**
 * Liste des CommonGalnovioItem
 */
public class GenericAdapter extends ISearchableAdapter<GenericViewHolder> {
    private static final String LOG_TAG = GenericAdapter.class.getSimpleName();

    public GenericAdapter(FragmentActivity mContext, long sectionId, List<CommonSwContent> items) {
        super(mContext, sectionId, items);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic, parent, false);
        return new GenericViewHolder(v, getSectionId());
    }

    /**
     * Looks the id up in the full item list, not the filtered one, so an item hidden by the search
     * still opens. An unknown id does nothing.
     */
    public void showDetail(Context context, long id) {
        CommonSwContent genericItem = getItemById(id);
        if (genericItem!=null) {
            Intent i = GenericDetailActivity.getIntent(context, sectionId, id);
            context.startActivity(i);
        }
    }
}
