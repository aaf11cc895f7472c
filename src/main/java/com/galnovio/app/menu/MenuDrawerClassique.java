/*
 * Displays menu items as a single-column vertical list inside the drawer. Rows come from the
 * classic row layout. Each bind sets the title and a badge showing at most three characters. For
 * the SIDE_MENU_ICON type it also loads an icon through ImageProvider, whose callback reveals it.
 */
package com.galnovio.app.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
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

/**
 * Classic menu display manager
 */
public class MenuDrawerClassique extends IMenuGeneric{
    private static final String LOG_TAG = MenuDrawerClassique.class.getSimpleName();

    /**
     * MenuDrawerFactory.build passes SIDE_MENU_ICON, SIDE_MENU or an unrecognised type here; only
     * SIDE_MENU_ICON shows icons.
     */
    private MenuTypeEnum menuType;

    /**
     * Constructor
     * @param menuType menu style type
     */
    public MenuDrawerClassique(MenuTypeEnum menuType) {
        this.menuType = menuType;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public ViewHolder getView(ViewGroup viewGroup) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_drawer_row_classic, viewGroup, false);
        ViewHolder vh = new ViewHolder(itemView);

        return vh;
    }

    @Override
    public void setData(final ViewHolder viewHolder, NavigationItem navigationItem, int position) {

        Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_TEXT).getColor()));
        Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_BACK_ITEM).getColor()));

        viewHolder.textView.setText(navigationItem.getText());
        // Looked up again at bind time, so each bind shows the data source's current value rather
        // than the one stored when the item list was built.
        String badgeParam = DataProvider.getInstance().getDSProvider().getBadgeParam(navigationItem.getIdSection());
        if (!NotificationBadge.mustShow(badgeParam)) {
            viewHolder.badge.setVisibility(View.GONE);
        } else {
            // Long values are cut to three characters; for example "12345" becomes "123".
            if (badgeParam.length()>3) badgeParam = badgeParam.substring(0,3);
            viewHolder.badge.setText(badgeParam);
            viewHolder.badge.setVisibility(View.VISIBLE);
            ViewHolder.initColorBadge(viewHolder.badge);
        }

        // The else branch hides the icon explicitly, because a recycled holder may still show one
        // from an earlier row; plain SIDE_MENU rows and items without an icon never show it.
        if (menuType == MenuTypeEnum.SIDE_MENU_ICON && navigationItem.getIcon() != null) {
            //si le menu est a une colonne et contient des icones
            ImageProvider.setImage(viewHolder.drawable, navigationItem.getIcon(), null, new ImageProvider.IImageProvided() {
                @Override
                public void onImageProvided(int width, Drawable drawable, int width1, int height) {
                    // Only MAImageView instances get their style refreshed from the delivered
                    // drawable; other image views skip this step.
                    if (viewHolder.drawable instanceof MAImageView) {
                        ((MAImageView) viewHolder.drawable).refreshStyle(drawable);
                    }
                    viewHolder.drawable.refreshDrawableState();
                    viewHolder.drawable.setVisibility(View.VISIBLE);
                    // Badge colours are applied again once the image arrives, whether the badge is
                    // shown or hidden.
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
        return new DividerItemDecoration(context, 1, 0, 2);
    }

    @Override
    public boolean isDrawer() {
        // Marks this strategy as a drawer menu.
        return true;
    }
}
