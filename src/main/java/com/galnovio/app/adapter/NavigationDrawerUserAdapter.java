/*
 * Builds the classic-mode drawer as a single section of SectionedRecyclerViewAdapter. The section
 * has a header showing the user's last and first name, then one row per NavigationItem in mData,
 * and no footer. Header clicks go to the listener passed to the constructor. Item clicks go to the
 * NavigationDrawerCallbacks set later, together with the row position and the item's section id.
 * Unlike NavigationDrawerAdapter it keeps no selected-row state, so selectPosition only asks for a
 * rebind.
 */
package com.galnovio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.beans.NavigationItem;
import com.galnovio.app.menu.FooterViewHolder;
import com.galnovio.app.menu.IMenuGeneric;
import com.galnovio.app.menu.NavigationDrawerCallbacks;
import com.galnovio.app.menu.UserHeaderViewHolder;
import com.galnovio.dataprovider.data.common.WSUser;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.List;

/**
 * Menu for classic mode
 */
public class NavigationDrawerUserAdapter extends SectionedRecyclerViewAdapter<UserHeaderViewHolder, IMenuGeneric.ViewHolder, FooterViewHolder> {

    private static final String LOG_TAG = NavigationDrawerUserAdapter.class.getSimpleName();

    /**
     * Only used to build the LayoutInflater for header rows; item rows inflate from the parent's
     * context.
     */
    private Context mContext;
    /**
     * May be null, in which case the header is left unbound.
     */
    private WSUser user;
    private List<NavigationItem> mData;
    private NavigationDrawerCallbacks mNavigationDrawerCallbacks;
    private View.OnClickListener headerClick;

    public NavigationDrawerUserAdapter(List<NavigationItem> data, Context context, WSUser user, View.OnClickListener headerClick) {
        mData = data;
        mContext = context;
        this.user = user;
        this.headerClick = headerClick;
    }

    public NavigationDrawerCallbacks getNavigationDrawerCallbacks() {
        return mNavigationDrawerCallbacks;
    }

    public void setNavigationDrawerCallbacks(NavigationDrawerCallbacks mNavigationDrawerCallbacks) {
        this.mNavigationDrawerCallbacks = mNavigationDrawerCallbacks;
    }

    @Override
    public IMenuGeneric.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the classic row layout directly rather than through an IMenuGeneric, so the row
        // layout is fixed here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_drawer_row_account_classic, viewGroup,
                false);
        return new IMenuGeneric.ViewHolder(view);
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A null list reports no items, so onBindItemViewHolder never calls mData.get on null;
        // the section index is added to the count, making it +0 while getSectionCount returns 1.
        return (mData != null ? mData.size() : 0) + section;
    }

    @Override
    protected FooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Returns no holder; hasFooterInSection answers false for the section.
        return null;
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mContext);
    }

    @Override
    protected UserHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.user_header_menu, parent, false);
        return new UserHeaderViewHolder(view, headerClick);
    }

    @Override
    protected void onBindSectionFooterViewHolder(FooterViewHolder holder, int section) {

    }

    @Override
    protected void onBindSectionHeaderViewHolder(UserHeaderViewHolder holder, int section) {
        // With a null user the header views keep whatever the inflated layout shows.
        if (user != null) {
            holder.bind(user.getLastname(), user.getFirstname());
        }
    }

    @Override
    protected void onBindItemViewHolder(IMenuGeneric.ViewHolder holder, final int section, final int position) {
        holder.itemView.setClickable(true);
        // A new listener is set on every bind so that it captures this bind's position. It reads
        // mData at click time, so the list must still hold that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNavigationDrawerCallbacks != null) {
                    NavigationItem item = mData.get(position);
                    // Passes 1 as the first argument, where NavigationDrawerAdapter passes 0.
                    mNavigationDrawerCallbacks.onNavigationMenuItemSelected(1, position, item.getIdSection());
                }
            }
        });
        holder.textView.setText(mData.get(position).getText());
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    public void selectPosition(int position) {
        // No selection is stored here; this only rebinds the row at that position, which resets
        // its text and click listener.
        notifyItemChanged(position);
    }

    @Override
    protected int getSectionCount() {
        return 1;
    }
}
