/*
 * Base for navigation menu fragments: on construction it reads the application structure and
 * builds the menu display strategy for its menu type through MenuDrawerFactory. While the fragment
 * is attached, the hosting activity acts as NavigationDrawerCallbacks. Subclasses report
 * selections through warnCallback, which does nothing once the fragment is detached. An
 * UpdateDataMessage with no data type or with KEY_VALUE data makes subclasses refresh their
 * badges.
 */
package com.galnovio.app.menu;

import android.app.Activity;

import com.galnovio.app.fragment.BaseFragment;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.dataprovider.data.response.ApplicationStructure;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DatasourceEnum;
import com.galnovio.utils.datatype.MenuTypeEnum;
import com.galnovio.utils.events.message.UpdateDataMessage;

public abstract class ANavigationFragment extends BaseFragment implements NavigationDrawerCallbacks {
    private static final String LOG_TAG = ANavigationFragment.class.getSimpleName();

    /**
     * A pointer to the class implementing NavigationDrawerCallbacks interface.
     */
    protected NavigationDrawerCallbacks mCallbacks;

    /**
     * Data of the menu
     */
    protected IMenuGeneric mConfigMenu;
    /**
     * Null, like mConfigMenu, when no application structure was available; updateMenuType always
     * sets the two together.
     */
    protected MenuTypeEnum menuTypeEnum;

    /**
     * Constructor
     */
    public ANavigationFragment(){
        updateMenuType();
    }

    /**
     * Update menu type
     */
    public void updateMenuType(){
        // If the structure is missing, any previous menu strategy and type are left unchanged.
        ApplicationStructure as = getDataProvider().getApplicationStructure();
        if(as == null){
            Log.e(LOG_TAG, "Application Structure is null");
            return;
        }

        MenuTypeEnum ute = as.getMenuType();
        mConfigMenu = MenuDrawerFactory.build(ute);
        menuTypeEnum = ute;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement NavigationDrawerCallbacks, or attachment fails with
            // a ClassCastException that carries a clearer message.
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that warnCallback stops forwarding selections to an activity that is gone.
        mCallbacks = null;
    }

    protected void warnCallback(int menuId, int position, long objectId) {
        if (mCallbacks != null) {
            mCallbacks.onNavigationMenuItemSelected(menuId, position, objectId);
        }
    }

    ////////////////////////////////////
    //
    // Event Bus
    //
    ////////////////////////////////////

    public void onEvent(final UpdateDataMessage udm) {
        Log.e(LOG_TAG, "onEvent UpdateDataMessage : " + udm.toString());
        if (udm != null) {
            // A message without a data type is treated as possibly touching badge values, so it
            // also triggers a refresh.
            if (udm.getDataType() == null || udm.getDataType() == DatasourceEnum.KEY_VALUE) {
                Log.d(LOG_TAG, "onEvent UpdateDataMessage : on refresh les badges");
                refreshBadges();
            }
        }
    }

    public IMenuGeneric getmConfigMenu() {
        return mConfigMenu;
    }

    public MenuTypeEnum getMenuTypeEnum() {
        return menuTypeEnum;
    }

    public abstract void updateUserMenu();

    public abstract void refreshBadges();

    public abstract boolean selectSection(long sectionID, boolean fromNotification);

    public abstract boolean onTouchBackPressed();

    public abstract void selectPosition(int position);

    public abstract void setUserData(WSUser user);
}
