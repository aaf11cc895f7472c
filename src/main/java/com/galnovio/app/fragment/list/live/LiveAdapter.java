/*
 * Feeds the live list's RecyclerView: each row is inflated from the live item layout and bound by
 * a LiveAdapterViewHolder that carries this adapter's section id, while showDetail opens the
 * detail screen for one item only if that item is found among the adapter's items.
 */
package com.galnovio.app.fragment.list.live;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.activity.LiveDetailActivity;
import com.galnovio.app.fragment.list.ISearchableAdapter;
import com.galnovio.dataprovider.data.response.CommonSwContent;

import java.util.List;

public class LiveAdapter extends ISearchableAdapter<LiveAdapterViewHolder> {

    public LiveAdapter(final FragmentActivity context, final long sectionId, final List<CommonSwContent> items) {
        super(context, sectionId, items);
    }

    @Override
    public LiveAdapterViewHolder onCreateViewHolder(final ViewGroup p, final int viewType) {
        final Context ctx = p.getContext();
        final LayoutInflater inflate = LayoutInflater.from(ctx);
        // Passing false uses the parent only for layout parameters, because the RecyclerView
        // attaches the row itself.
        final View view = inflate.inflate(R.layout.item_live, p, false);
        final LiveAdapterViewHolder holder = new LiveAdapterViewHolder(view, getSectionId());
        return holder;
    }

    /**
     * A null lookup result starts nothing, so an id that is not among the items is ignored;
     * otherwise the intent carries both the section id and the item id.
     */
    public void showDetail(final long id) {
        final CommonSwContent content = getItemById(id);
        if (content != null) {
            final Intent liveDetailActivity = LiveDetailActivity.getIntent(mContext, getSectionId(), id);
            mContext.startActivity(liveDetailActivity);
        }
    }

}
