/*
 * Base for list screens that puts an optional search field in the options menu and sends each
 * query to subclasses through applyFilter. Subclasses call checkSearchable with their section to
 * turn search on. onPrepareOptionsMenu shows or hides the search item on each preparation.
 * onCreateOptionsMenu adds the search item when it is missing, tints its icon with the navbar icon
 * colour, links the SearchView to the activity's searchable configuration, and forwards both text
 * changes and submits. Since the flag starts false, a menu built before checkSearchable hides
 * search.
 */
package com.galnovio.app.fragment.list;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.galnovio.app.R;
import com.galnovio.app.fragment.BaseDrawerFragment;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.menu.IconMenuProvider;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.datatype.ElementNameEnum;

/**
 * Base des fragments contenant un tableau d'objet CommonSwize retourné par le serveur
 */
public abstract class BaseGenericListFragment extends BaseDrawerFragment {

    private static final String LOG_TAG = BaseGenericListFragment.class.getSimpleName();
    /**
     * False until checkSearchable reads it from the section.
     */
    private boolean mSearchable;

    public BaseGenericListFragment() {
        this.mSearchable = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, the options menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Only changes the flag; the menu picks it up on its next creation or preparation.
     */
    protected void checkSearchable(Section section) {
        mSearchable = section.isSearchable();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The flag is applied again at every preparation, so a later change takes effect the next
        // time the menu is prepared.
        MenuItem search = menu.findItem(R.id.action_search);

        if (search!=null) {
            search.setVisible(mSearchable);
        }
    }


    /**
     * Ajoute un champs de recherche + filtre
     * @param menu le menu du fragment ou de l'activité
     * @param inflater l'inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem searchItem = null;
        if (menu!=null) {
            searchItem = menu.findItem(R.id.action_search);
        }

        if (mSearchable) {
            // Inflates only when the menu has no search item yet, so the activity and fragment
            // menus never hold two.
            if (searchItem==null) {
                this.getActivity().getMenuInflater().inflate(R.menu.frag_search, menu);
                searchItem = menu.findItem(R.id.action_search);
                Drawable d = searchItem.getIcon();
                // The style colour string is normalized before parsing, then used to tint the
                // search icon.
                int c = Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_NAVBAR_ICON_TINT).getColor()));
                searchItem.setIcon(IconMenuProvider.getImage(this.getContext(), R.drawable.ic_search_black_24dp, c));
            }
            final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            // Uses the hosting activity's searchable configuration for the SearchView.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    changeFilter(query);
                    // Returning false lets the SearchView go on with its default submit handling
                    // after the filter is applied.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    changeFilter(newText);
                    // Called on every keystroke with the full current text, so the list narrows as
                    // the user types.
                    return false;
                }

                private void changeFilter(String query) {
                    applyFilter(query);
                }
            });
        } else {
            if (searchItem!=null) {
                // Hides a search item already in the menu when this section is not searchable.
                searchItem.setVisible(false);
            }
        }


    }

    /**
     * Receives the raw query text, possibly empty, on every change and on submit.
     */
    public abstract void applyFilter(String filter);
}
