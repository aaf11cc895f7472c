/*
 * Adapts a list of NavigationItem rows to a RecyclerView, handing row inflation and binding to the
 * IMenuGeneric given at construction and keeping a single highlighted row. The selection lives in
 * two fields shared by click handling and binding. mSelectedPosition starts at 0, so the first row
 * is highlighted on first bind, and mSelectedView is the view currently marked selected. A click
 * updates both fields and reports the row to the NavigationDrawerCallbacks if one is set, while
 * selectPosition changes the selection from code and lets onBindViewHolder move the highlight.
 */
package com.galnovio.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.beans.NavigationItem;
import com.galnovio.app.menu.IMenuGeneric;
import com.galnovio.app.menu.NavigationDrawerCallbacks;
import com.galnovio.utils.Log;

import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<IMenuGeneric.ViewHolder> {

    private static final String LOG_TAG = NavigationDrawerAdapter.class.getSimpleName();

    private List<NavigationItem> mData;
    private View mSelectedView;
    private int mSelectedPosition;
    private IMenuGeneric mLayoutManager;
    private NavigationDrawerCallbacks mNavigationDrawerCallbacks;

    public NavigationDrawerAdapter(List<NavigationItem> data, IMenuGeneric layoutManager) {
        mData = data;
        mLayoutManager = layoutManager;
    }

    public NavigationDrawerCallbacks getNavigationDrawerCallbacks() {
        return mNavigationDrawerCallbacks;
    }

    public void setNavigationDrawerCallbacks(NavigationDrawerCallbacks mNavigationDrawerCallbacks) {
        this.mNavigationDrawerCallbacks = mNavigationDrawerCallbacks;
    }

    @Override
    public IMenuGeneric.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final IMenuGeneric.ViewHolder viewHolder = mLayoutManager.getView(viewGroup);

        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks on a holder that is no longer bound to a row, so mData.get below
                // never receives NO_POSITION (-1).
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (mSelectedView != null){
                    mSelectedView.setSelected(false);
                    viewHolder.textView.setSelected(false);
                    viewHolder.drawable.setSelected(false);
                }
                mSelectedPosition = viewHolder.getAdapterPosition();
                v.setSelected(true);
                viewHolder.textView.setSelected(true);
                viewHolder.drawable.setSelected(true);
                mSelectedView = v;

                if (mNavigationDrawerCallbacks != null) {
                    NavigationItem item = mData.get(viewHolder.getAdapterPosition());
                    // This adapter passes 0 as the first argument, where NavigationDrawerAdapter's
                    // sibling NavigationDrawerUserAdapter passes 1.
                    mNavigationDrawerCallbacks.onNavigationMenuItemSelected(0, viewHolder.getAdapterPosition(), item.getIdSection());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(IMenuGeneric.ViewHolder holder, int i) {
        mLayoutManager.setData(holder, mData.get(i), i);
        // Recycled holders can still carry an earlier highlight, so every row not at
        // mSelectedPosition is cleared in the else branch.
        if (mSelectedPosition == i) {
            // Clears the previously highlighted view before this holder's item view takes its
            // place, so only one bound row shows as selected.
            if (mSelectedView != null) mSelectedView.setSelected(false);
            mSelectedPosition = i;
            mSelectedView = holder.item;
            mSelectedView.setSelected(true);
        } else {
            holder.item.setSelected(false);
        }
    }

    public void selectPosition(int position) {
        mSelectedPosition = position;
        // Only the new row is rebound; the old highlighted view is cleared in onBindViewHolder
        // through mSelectedView.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return mData != null ? mData.size() : 0;
    }

    public void refreshBadges() {
        Log.d(LOG_TAG, "refreshBadges");
        // Rebinds every row, so setData runs again for all items.
        notifyDataSetChanged();
    }
}
