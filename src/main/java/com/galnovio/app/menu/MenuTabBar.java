/*
 * Builds the tab bar's item list from the data provider's sections and reports that it is not a
 * drawer. getMenuItem walks the sections in list order and keeps those flagged for the menu with a
 * menu position of at least -1. It drops pass, calling-card and info types, and stops adding once
 * five items are held. The row-building overrides return null or do nothing, so this class
 * supplies items but no views, layout manager or divider.
 */
package com.galnovio.app.menu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galnovio.app.beans.NavigationItem;
import com.galnovio.app.view.DividerItemDecoration;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.utils.datatype.MenuTypeEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Managment of the display of the tabbar
 */
public class MenuTabBar extends IMenuGeneric {

    private static final String LOG_TAG = "MenuTabBar";

    /**
     * Upper bound on tab entries; further eligible sections are skipped, e.g. seven eligible
     * sections yield the first five.
     */
    private static final int NB_MAX_ITEM = 5;

    /**
     * The menu type argument is ignored.
     */
    public MenuTabBar(MenuTypeEnum turner){

    }

    @Override
    public List<NavigationItem> getMenuItem(){
        List<NavigationItem> listMenu = new ArrayList<NavigationItem>();
        List<Section> listSection = DataProvider.getInstance().getListSection();
        for(int index=0; index<listSection.size(); index++){
            Section section = listSection.get(index);
            if(section.isInMenu() && section.getMenuPosition()>=-1) {
                String title = section.getMenuTitle();
                // A null or blank menu title falls back to the section's own title, e.g. "  " is
                // replaced by getTitle().
                if(title==null || title.trim().equals("")){
                    title = section.getTitle();
                }
                // Visibility and badge come from the DS provider by section id and are stored on
                // the item as they are.
                boolean visible = DataProvider.getInstance().getDSProvider().getVisibilityParam(section.getId());
                String alert =DataProvider.getInstance().getDSProvider().getBadgeParam(section.getId());
                SectionTypeEnum type = SectionTypeEnum.fromValue(section.getType());

                boolean addTo = true;
                //passbook
                if(type == SectionTypeEnum.PASS_QRCODE)
                    addTo = false;

                //carte de visite
                if(type == SectionTypeEnum.CALLING_CARD)
                    addTo = false;

                if(type ==SectionTypeEnum.INFOS)
                    addTo = false;


                // The cap is checked only when adding; the loop still visits every remaining
                // section.
                if(addTo && listMenu.size() < NB_MAX_ITEM) {
                    listMenu.add(new NavigationItem(title, section.getIcon(),section.getId(), visible, alert));
                }

            }
        }
        return listMenu;
    }



    @Override
    public boolean isDrawer() {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager(Context mContext) {
        return null;
    }

    @Override
    public ViewHolder getView(ViewGroup container) {
        return null;
    }

    @Override
    public void setData(ViewHolder holder, NavigationItem item, int position) {

    }

    @Override
    public DividerItemDecoration getDecorator(Context mContext) {
        return null;
    }



}
