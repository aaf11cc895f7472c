/*
 * Displays menu items as tiles in a two-column vertical grid inside the drawer. Rows come from the
 * mosaic row layout and are bound like the classic list: a title and a badge limited to three
 * characters. For the TWO_COLS_TILES_SIDE_MENU type, an icon is also loaded through ImageProvider
 * and revealed in its callback.
 */
package com.galnovio.app.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.beans.NavigationItem;
import com.galnovio.app.view.DividerItemDecoration;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.genericui.badge.NotificationBadge;
import com.galnovio.genericui.view.MAImageView;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.MenuTypeEnum;

public class MenuDrawerMosaique extends IMenuGeneric{
    private static final String LOG_TAG = MenuDrawerMosaique.class.getSimpleName();
    /**
     * MenuDrawerFactory.build creates this class only for TWO_COLS_TILES_SIDE_MENU, the one type
     * for which setData shows icons.
     */
    private MenuTypeEnum menuType;

    public MenuDrawerMosaique(MenuTypeEnum menuType) {
        this.menuType = menuType;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        // Two spans per row with the default span size of one, so five items fill three rows and
        // the last row holds a single tile.
        return new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public ViewHolder getView(ViewGroup viewGroup) {
        // Inflated without attaching, since the RecyclerView adds each tile itself.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_drawer_row_mosaic, viewGroup, false);
        ViewHolder vh = new ViewHolder(itemView);

        return vh;
    }

    /**
     * Configuration de la vue navigation drawer.
     * @param viewHolder vue
     * @param navigationItem data
     * @param position position de l'item
     */
    @Override
    public void setData(final ViewHolder viewHolder, NavigationItem navigationItem, int position) {

        Color.parseColor(ColorUtils.normalizeColor(
                DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_TEXT).getColor()));
        Color.parseColor(ColorUtils.normalizeColor(
                DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_BACK_ITEM).getColor()));
        Color.parseColor(
                ColorUtils.normalizeColor(
                        DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_ICON).getColor()));
        Color.parseColor(ColorUtils.normalizeColor(
                DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_ICON_SELECTED).getColor()));

        viewHolder.textView.setText(navigationItem.getText());
        // Fetched fresh on each bind, so the badge reflects the data source now rather than the
        // value captured in getMenuItem.
        String badgeParam = DataProvider.getInstance().getDSProvider().getBadgeParam(navigationItem.getIdSection());
        // mustShow decides visibility; hidden badges are set GONE so they take no space in the
        // tile.
        if (!NotificationBadge.mustShow(badgeParam)) {
            viewHolder.badge.setVisibility(View.GONE);
        } else {
            // For example "1000" is shortened to "100"; values of three characters or fewer are
            // shown whole.
            if (badgeParam.length()>3) badgeParam = badgeParam.substring(0, 3);
            viewHolder.badge.setText(badgeParam);
            viewHolder.badge.setVisibility(View.VISIBLE);
            ViewHolder.initColorBadge(viewHolder.badge);
        }
        // Without an icon, or for another menu type, the icon view is set GONE so that a recycled
        // tile does not keep a previous item's image.
        if (menuType == MenuTypeEnum.TWO_COLS_TILES_SIDE_MENU && navigationItem.getIcon() != null) {
            //si le menu est a deux colonnes et contient des icones
            ImageProvider.setImage(viewHolder.drawable, navigationItem.getIcon(), null, new ImageProvider.IImageProvided() {
                @Override
                public void onImageProvided(int width, Drawable drawable, int width1, int height) {
                    // Only MAImageView instances get their style refreshed from the delivered
                    // drawable.
                    if (viewHolder.drawable instanceof MAImageView) {
                        ((MAImageView) viewHolder.drawable).refreshStyle(drawable);
                    }
                    viewHolder.drawable.refreshDrawableState();
                    // The icon view is made visible only once the image has been delivered.
                    viewHolder.drawable.setVisibility(View.VISIBLE);
                    ViewHolder.initColorBadge(viewHolder.badge);
                }
            });
        } else {
            //sinon, on cache l'icone
            viewHolder.drawable.setVisibility(View.GONE);
        }
    }

    @Override
    public DividerItemDecoration getDecorator(Context context) {
        return new DividerItemDecoration(context, 3, 0, 2);
    }

    @Override
    public boolean isDrawer() {
        // Marks this strategy as a drawer menu.
        return true;
    }
}
