/*
 * Base for menu display strategies: each subclass supplies the RecyclerView layout manager, row
 * holders, row binding, divider, and whether it acts as a drawer. This class builds the shared
 * item list from the sections held by DataProvider. The nested ViewHolder finds the row widgets by
 * id and colours notification badges from the menu style.
 */
package com.galnovio.app.menu;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnovio.app.R;
import com.galnovio.app.beans.NavigationItem;
import com.galnovio.app.view.DividerItemDecoration;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.genericui.badge.NotificationBadge;
import com.galnovio.genericui.view.MATextView;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.SectionTypeEnum;

import java.util.ArrayList;
import java.util.List;

public abstract class IMenuGeneric {

    private static final String LOG_TAG = IMenuGeneric.class.getSimpleName();

    public abstract RecyclerView.LayoutManager getLayoutManager(Context context);
    public abstract ViewHolder getView(ViewGroup viewGroup);
    public abstract void setData(ViewHolder holder, NavigationItem navigationItem, int position);
    public abstract DividerItemDecoration getDecorator(Context context);
    public abstract boolean isDrawer();

    /**
     * Walks the sections in their stored order and keeps only those in the menu whose visibility
     * parameter is true and whose type is not PASS_QRCODE, CALLING_CARD or INFOS. For example, a
     * section with menu position -1 passes the position check, while one with -2 is dropped.
     */
    public List<NavigationItem> getMenuItem(){
        List<NavigationItem> arNavigationItems = new ArrayList<>();
        List<Section> listSection = DataProvider.getInstance().getListSection();
        for (int i = 0; i < listSection.size(); i++) {
            Section section = listSection.get(i);
            if(section.isInMenu() && section.getMenuPosition() >= -1) {
                String title = section.getMenuTitle();
                // A null or blank menu title such as "  " falls back to the section's main title.
                if (title == null || title.trim().equals("")) title = section.getTitle();
                boolean visibilityParam = DataProvider.getInstance().getDSProvider().getVisibilityParam(section.getId());
                // Visibility and badge values come from the data source provider, keyed by section
                // id.
                String badgeParam = DataProvider.getInstance().getDSProvider().getBadgeParam(section.getId());

                SectionTypeEnum sectionTypeEnum = SectionTypeEnum.fromValue(section.getType());
                switch(sectionTypeEnum){
                    case PASS_QRCODE:
                    case CALLING_CARD:
                    case INFOS:
                        break;
                    default:{
                        if (visibilityParam) {

                            arNavigationItems.add(new NavigationItem(
                                    title,
                                    section.getIcon(),
                                    section.getId(),
                                    visibilityParam,
                                    badgeParam));
                        } else {
                            Log.d(LOG_TAG, "Hide nav item because visibility param is false : "+title);
                        }
                        break;
                    }
                }
            }
        }
        return arNavigationItems;
    }

    /**
     * Row layouts used with this holder must contain item_name, item_drawable, item and
     * item_badge. The name must be an MATextView and the badge a NotificationBadge, since a wrong
     * widget type makes the casts throw.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MATextView textView;

        public ImageView drawable;
        public NotificationBadge badge;
        public View item;

        public ViewHolder(View v) {
            super(v);
            textView = (MATextView) v.findViewById(R.id.item_name);
            drawable = (ImageView) v.findViewById(R.id.item_drawable);
            item = v.findViewById(R.id.item);
            badge = (NotificationBadge) v.findViewById(R.id.item_badge);
        }

        /**
         * Swaps the menu colours: the badge takes the menu text colour as its background and the
         * item background colour as its text, so it contrasts with the row. Each style colour must
         * normalise to a string that Color.parseColor accepts, or it throws
         * IllegalArgumentException.
         */
        public static void initColorBadge(NotificationBadge badge) {
            int colorText = Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_TEXT).getColor()));
            int colorBack = Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_BACK_ITEM).getColor()));
            badge.setBadgeBackgroundColor(colorText);
            badge.setTextColor(colorBack);
        }
    }
}
