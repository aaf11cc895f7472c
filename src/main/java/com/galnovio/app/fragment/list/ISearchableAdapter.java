/*
 * Keeps the full item list and a filtered list, and the RecyclerView shows only the filtered one:
 * positions index filteredItems, while getItemById searches all items. applyFilter rebuilds the
 * filtered list and notifies the adapter. The constructor and setItems both call it, and setItems
 * reapplies the last query so a search survives new data. Subclasses supply view holders that
 * implement bindData.
 */
package com.galnovio.app.fragment.list;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnovio.dataprovider.data.response.CommonSwContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Liste des CommonGalnovioItem
 */
public abstract class ISearchableAdapter<T extends ISearchableAdapter.CommonGalnovioViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * Last query applied, null when none; reused by setItems.
     */
    private String mCurrentFilter;
    protected long sectionId;
    protected FragmentActivity mContext;

    protected List<CommonSwContent> items;
    /**
     * What getItemCount and getItem read; never the full list.
     */
    private List<CommonSwContent> filteredItems = new ArrayList<>();

    public ISearchableAdapter(FragmentActivity context, long sectionId, List<CommonSwContent> items) {
        this.sectionId = sectionId;
        this.mContext = context;
        this.items = items;

        // A null filter fills the visible list with every item from the start.
        applyFilter(null);
    }

    public long getSectionId() {
        return sectionId;
    }



    @Override
    public void onBindViewHolder(T holder, int position) {
        holder.bindData(getItem(position));
    }

    public void setItems(List<CommonSwContent> items) {
        // Keeps the caller's list itself rather than a copy, then refilters it with the current
        // query.
        this.items = items;
        applyFilter(mCurrentFilter);
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public CommonSwContent getItem(int position) {
        return filteredItems.get(position);
    }

    /**
     * Linear search of the full list returning the first match, or null when nothing matches or
     * items is null.
     */
    public CommonSwContent getItemById(long id) {
        CommonSwContent rep = null;
        if (items!=null) {
            for (CommonSwContent item : items) {
                if (item.getId() == id) {
                    rep = item;
                    break;
                }
            }
        }
        return rep;
    }

    /**
     * Applique un filtre sur l'ensemble des contenus affichés
     * @param query La query de recherche
     */
    public void applyFilter(String query) {
        mCurrentFilter = query;
        // On flush les items filtrés
        filteredItems.clear();
        // A null, empty or spaces-only query shows every item, so "  " lists them all. Items must
        // be non-null in both branches.
        if (query!=null && !query.trim().equals("")) {
            for (int i = 0; i<items.size(); i++) {
                CommonSwContent item = items.get(i);
                if (passFilter(item, query)) {
                    filteredItems.add(item);
                }
            }
        } else {
            filteredItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Retourne true ou false selon si l'objet match avec le filtre
     * @param item L'item à tester
     * @param query Le filtre
     * @return true si l'objet match
     */
    protected boolean passFilter(CommonSwContent item, String query) {
        // Case-insensitive substring match on the title or subtitle; a null field never matches.
        // The query is not trimmed, so "par" matches "Paris" but " par" does not.
        boolean rep = (item.getTitle()!=null && item.getTitle().toLowerCase().contains(query.toLowerCase())) || (item.getSubtitle()!=null && item.getSubtitle().toLowerCase().contains(query.toLowerCase()));

        return rep;
    }

    /**
     * Base row holder; onBindViewHolder passes it the filtered item at its position.
     */
    public abstract static class CommonGalnovioViewHolder extends RecyclerView.ViewHolder {

        public CommonGalnovioViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindData(CommonSwContent genericItem);
    }
}
