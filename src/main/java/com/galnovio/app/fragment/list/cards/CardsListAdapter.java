/*
 * Adapter for the cards list. It builds a CardsViewHolder for each row from the item_cards layout,
 * passing the section id on to it. It can also open GenericDetailActivity for one item by id.
 */
package com.galnovio.app.fragment.list.cards;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.activity.GenericDetailActivity;
import com.galnovio.app.fragment.list.ISearchableAdapter;
import com.galnovio.dataprovider.data.response.CommonSwContent;

import java.util.List;

public class CardsListAdapter extends ISearchableAdapter<CardsViewHolder> {
    private static final String LOG_TAG = CardsListAdapter.class.getSimpleName();

    CardsListAdapter(FragmentActivity activity, long sectionId, List<CommonSwContent> contentList) {
        super(activity, sectionId, contentList);
    }

    @Override
    public CardsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cards, parent, false);
        return new CardsViewHolder(v, getSectionId());
    }

    /**
     * Starts the detail screen only when getItemById returns an item for detailId. For an id not
     * in this adapter's content, nothing happens. CardsListFragment calls this right after a
     * non-empty load to open a requested detail.
     */
    public void showDetail(Context context, long detailId) {
        CommonSwContent content = getItemById(detailId);
        if (content != null) {
            Intent i = GenericDetailActivity.getIntent(context, sectionId, detailId);
            context.startActivity(i);
        }
    }
}
