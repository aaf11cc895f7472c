package com.galnovio.app.menu;

import android.content.Context;

import com.galnovio.app.R;
import com.galnovio.app.beans.NavigationItem;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.MenuTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the menu manager for a menu type and builds the user menu entries.
 */
public class MenuDrawerFactory {
    private static final String LOG_TAG = MenuDrawerFactory.class.getSimpleName();

    /**
     * Negative ids mark user menu entries so they cannot clash with section ids.
     */
    public final static int MENU_MON_COMPTE = -2;

    public final static int MENU_MA_CARTE_DE_VISITE = -3;

    public final static int MENU_MON_PASS = -4;

    /**
     * Build menu Drawer manager corresponding to the desired menu type
     * @param menuTypeEnum menu type
     * @return instance of the corresponding menu drawer manager
     */
    public static IMenuGeneric build(MenuTypeEnum menuTypeEnum){
        // Both side menu types share the classic manager; it checks the type itself to decide on
        // icons.
        if(menuTypeEnum == MenuTypeEnum.SIDE_MENU_ICON || menuTypeEnum == MenuTypeEnum.SIDE_MENU) {
            return new MenuDrawerClassique(menuTypeEnum);
        } else if(menuTypeEnum == MenuTypeEnum.TWO_COLS_TILES_SIDE_MENU) {
            return new MenuDrawerMosaique(menuTypeEnum);
        } else if(menuTypeEnum == MenuTypeEnum.TAB_BAR_NAVIGATION || menuTypeEnum == MenuTypeEnum.LONDON_EYES) {
            return new MenuTabBar(menuTypeEnum);
        } else if (menuTypeEnum == MenuTypeEnum.SHAPE_ICON_MENU) {
            return new MenuDrawerShape(menuTypeEnum);
        } else {
            Log.e(LOG_TAG, "Incorrect menu config option");
            // Unknown or null types fall back to the classic list instead of failing.
            return new MenuDrawerClassique(menuTypeEnum);
        }
    }

    /**
     * Load sections
     * @param context app context
     * @param menuGeneric instance of the menu
     * @return list of navigation items
     */
    public static List<NavigationItem> getMenu(final Context context, IMenuGeneric menuGeneric){
        // The context is unused; items come from the shared section list.
        return menuGeneric.getMenuItem();
    }

    /**
     * Load items user menu help
     * @param context app context
     * @return list of user menu items
     */
    public static List<NavigationItem> getMenuUser(final Context context){
        // Result is discarded.
        context.getApplicationContext();

        List<NavigationItem> list = new ArrayList<>();
        // My account is always listed first; card and pass follow only when they exist.
        list.add(new NavigationItem(context.getString(R.string.menu_mon_compte),
                null, MENU_MON_COMPTE));
        Section card = DataProvider.getInstance().getCallingCard();
        if(card != null){
            list.add(new NavigationItem(card.getMenuTitle(),
                    null, MENU_MA_CARTE_DE_VISITE));
        }

        Section pass = DataProvider.getInstance().getPass();
        if(pass != null){
            list.add(new NavigationItem(pass.getMenuTitle(),
                    null, MENU_MON_PASS));
        }
        return list;
    }
}
