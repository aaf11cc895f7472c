package com.galnovio.app.menu;

/**
 * Interface Callback of menu.
 */
public interface NavigationDrawerCallbacks {

    /**
     * 00 and 01 are octal literals, equal to 0 and 1.
     */
    public static final int MENU_PUBLIC = 00;
    public static final int MENU_USER = 01;

    /**
     * Called by the navigation. It initializes the API call for each new section
     * @param menuType : the type of menu Left (MENU_PUBLIC and MENU_USER)or Tabbar
     * @param position : the position in the menu
     * @param idSection: the section pushed
     */
    void onNavigationMenuItemSelected(int menuType, int position, long idSection);
}
