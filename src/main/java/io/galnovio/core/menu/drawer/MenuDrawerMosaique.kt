/*
 * Renders menu entries as two-column tiles in a vertical grid. Each bind sets the title, starts an
 * asynchronous badge lookup by section id on the main dispatcher, and loads an icon only when the
 * type is TWO_COLS_TILES_SIDE_MENU and the item has one. The separator colour is read from styles
 * when the object is built and again on each bind, and getDecorator passes whatever value was read
 * last to the divider decoration.
 */
package io.galnovio.core.menu.drawer

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galnovio.app.beans.NavigationItem
import com.galnovio.genericui.utils.StylesUtils

import io.galnovio.core.R
import io.galnovio.core.menu.IMenuGeneric
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.MenuTypeEnum
import io.galnovio.genericui.view.DividerItemDecoration
import io.galnovio.genericui.view.MAImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MenuDrawerMosaique (menuType: MenuTypeEnum) : IMenuGeneric(menuType) {

    /**
     * Read with a null context; an initial value so getDecorator works even before any row is
     * bound.
     */
    private var colorSeparator: Int = StylesUtils.getGalnovioColor(null, ElementNameEnum.COLOR_MENU_SEPARATOR)

    override fun getLayoutManager(aContext: Context): RecyclerView.LayoutManager {
        // Span count 2 fills rows left to right, e.g. position 3 lands in the second row, right
        // column.
        return GridLayoutManager(aContext, 2, RecyclerView.VERTICAL, false)
    }

    override fun getView(viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_drawer_row_mosaic, viewGroup, false))
    }

    override fun setData(viewHolder: ViewHolder, item: NavigationItem, position: Int, isSelected: Boolean) {
        // Re-read on each bind, so a decorator built afterwards uses the latest style colour.
        colorSeparator = StylesUtils.getGalnovioColor(null, ElementNameEnum.COLOR_MENU_SEPARATOR)
        viewHolder.textView.text = item.text

        GlobalScope.launch(Dispatchers.Main) {
            viewHolder.setBadgeParam(
                Injection.provideGalnovioCoreRepository().getBadgeForSection(item.idSection)?.value
            )
        }

        val icon = item.icon
        // Any other type, or a missing icon, removes the icon slot entirely.
        if (menuType === MenuTypeEnum.TWO_COLS_TILES_SIDE_MENU && icon != null) {
            val pIcon = Injection.requireAppConfig()
            ImageProvider.getPrivateIcon(pIcon, viewHolder.drawable, icon,
                object : ImageRequestListener<Drawable>() {
                    // This listener sets no visibility on failure; only a successful load shows
                    // the icon and sets the badge colours.
                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)
                        if (viewHolder.drawable is MAImageView) {
                            (viewHolder.drawable as MAImageView).refreshStyle(resource)
                        }
                        viewHolder.drawable.refreshDrawableState()
                        viewHolder.drawable.visibility = View.VISIBLE
                        IMenuGeneric.ViewHolder.initColorBadge(viewHolder.badge)
                    }
                })
        } else {
            // GONE frees the icon's space so the title can use the whole tile.
            viewHolder.drawable.visibility = View.GONE
        }

        // Selection is set on the tile, text and icon so each selector state matches the current
        // item.
        viewHolder.item.isSelected = isSelected
        viewHolder.textView.isSelected = isSelected
        viewHolder.drawable.isSelected = isSelected
    }

    override val isDrawer: Boolean
        get() = true

    override fun getDecorator(context: Context): DividerItemDecoration {
        return DividerItemDecoration(context, 3, colorSeparator, 2)
    }
}
