/*
 * Shows and hides a drawer whose content view and DrawerLayout are handed over by setup. setup
 * must run before openDrawer, closeDrawer or getGoogleDrawer, because those use the views it
 * stores; only isDrawerOpen tolerates a missing layout. The selected position survives recreation
 * through the instance state bundle. Whether the user has ever opened the drawer is kept in the
 * default shared preferences. A selection goes through selectItem, which closes the drawer before
 * passing the menu id, position and object id to the host callbacks.
 */
package com.galnovio.app.menu;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galnovio.app.R;
import com.galnovio.app.adapter.NavigationDrawerAdapter;
import com.galnovio.dataprovider.data.common.WSUser;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public abstract class AbstractNavigationDrawerFragment extends ANavigationFragment {
    private static final String LOG_TAG = AbstractNavigationDrawerFragment.class.getSimpleName();
    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    /**
     * Shared preference tracking whether the user has already opened the drawer.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    /**
     * A container view to hold this navigation drawer
     */
    protected View mFragmentContainerView;
    /**
     * A DrawerLayout that represents the drawer.
     */
    protected DrawerLayout mDrawerLayout;
    protected boolean stateFrameUserVisible;
    /**
     * Current selected item in the drawer.
     */
    private int mCurrentSelectedPosition = 0;
    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    /**
     * Read in onCreate and persisted the first time the drawer opens; once true it is never
     * written again by this instance.
     */
    private boolean mUserLearnedDrawer;
    /**
     * True when onCreate received a saved state bundle.
     */
    private boolean mFromSavedInstanceState;

    public AbstractNavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to false when the preference has never been written.
        mUserLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREF_USER_LEARNED_DRAWER, false);
        stateFrameUserVisible = false;

        if (savedInstanceState != null) {
            // getInt yields 0 when the key is absent, which matches the initial position.
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only when a drawer toggle has been set.
        if (mActionBarDrawerToggle != null) {
            mActionBarDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    public boolean isDrawerOpen() {
        // False before setup, since the layout is still null.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public View getGoogleDrawer() {
        // Requires setup to have stored the container view.
        View view = mFragmentContainerView.findViewById(R.id.googleDrawer);
        return view;
    }

    /**
     * When fragment is null, the container is the parent of the view found under fragmentId in the
     * activity, so that id must exist in the current layout; otherwise the given view is used
     * directly.
     */
    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar, View fragment) {

        if(fragment == null){
            mFragmentContainerView = (View) getActivity().findViewById(fragmentId).getParent();
        }else{
            mFragmentContainerView = fragment;
        }

        mDrawerLayout = drawerLayout;
        mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);
        // The toolbar must contain a view with id buttonHome; it is made visible and toggles the
        // drawer on each click.
        View buttonMenu = toolbar.findViewById(R.id.buttonHome);
        buttonMenu.setVisibility(View.VISIBLE);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDrawerOpen()) {
                    closeDrawer();
                } else {
                    openDrawer();
                }
            }
        });

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Drawer events can arrive after the fragment is removed, when getActivity may
                // return null, so they are ignored then.
                if (!isAdded()) {
                    return;
                }

                // Only the first opening is stored; apply writes the preference without blocking
                // the UI thread.
                if (!mUserLearnedDrawer) {
                    // The user manually opened the drawer; store this flag.
                    mUserLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(getActivity());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }
                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (!isAdded()) {
                    return;
                }
                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }


            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Both this and closeDrawer need setup to have run, as they use the stored layout and
     * container view.
     */
    public void openDrawer() {
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    public void toggleDrawer() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            openDrawer();
        }
    }

    public ActionBarDrawerToggle getActionBarDrawerToggle() {
        return mActionBarDrawerToggle;
    }

    public abstract NavigationDrawerAdapter getAdapter();

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    /**
     * The position is recorded first so that onSaveInstanceState keeps it. The drawer then closes
     * if a layout exists, and the selection is forwarded last; with no attached activity the
     * forwarding is skipped.
     */
    protected void selectItem(int menuID, int position, long objectId) {
        mCurrentSelectedPosition = position;
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        warnCallback(menuID, position, objectId);
    }

    @Override
    public void selectPosition(int position) {
        // Delegates highlighting to the adapter that each subclass supplies.
        getAdapter().selectPosition(position);
    }

    @Override
    public boolean onTouchBackPressed() {
        // Returns true when the back press was used to close the drawer, and false so that the
        // caller handles it otherwise.
        if (isDrawerOpen()) {
            closeDrawer();
            return true;
        }
        return false;
    }

    public abstract void updateUserMenu();

    public abstract boolean selectSection(long sectionID, boolean fromNotification);

    public abstract void setUserData(WSUser wsUser);
}
