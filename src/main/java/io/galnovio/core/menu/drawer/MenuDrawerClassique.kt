/*
 * Renders menu entries as a single vertical list of classic drawer rows, used for SIDE_MENU,
 * SIDE_MENU_ICON and any other type the factory does not map elsewhere. Each bind sets the title,
 * starts an asynchronous badge lookup by section id on the main dispatcher, and decides how the
 * icon slot looks from menuType: hidden entirely, loaded through ImageProvider, or left blank
 * while keeping its space. The row, text and icon all take the selection flag so selector styles
 * apply.
 */
package io.galnovio.core.menu.drawer

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galnovio.app.beans.NavigationItem

import io.galnovio.core.R
import io.galnovio.core.menu.IMenuGeneric
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.enums.MenuTypeEnum
import io.galnovio.genericui.view.DividerItemDecoration
import io.galnovio.genericui.view.MAImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MenuDrawerClassique(menuType: MenuTypeEnum) : IMenuGeneric(menuType) {

    override fun getLayoutManager(aContext: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(aContext, RecyclerView.VERTICAL, false)
    }

    /**
     * The row is inflated against the parent for layout params but not attached; the RecyclerView
     * attaches it.
     */
    override fun getView(viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_drawer_row_classic, viewGroup, false))
    }

    override fun setData(viewHolder: ViewHolder, item: NavigationItem, position: Int, isSelected: Boolean) {

        viewHolder.textView.text = item.text

        // A missing badge for the section passes null to setBadgeParam.
        GlobalScope.launch(Dispatchers.Main) {
            viewHolder.setBadgeParam(
                Injection.provideGalnovioCoreRepository().getBadgeForSection(item.idSection)?.value
            )
        }

        // SIDE_MENU uses GONE so the text takes the icon's space; SIDE_MENU_ICON with no icon and
        // every other type use INVISIBLE so the text stays aligned with rows that do show an icon.
        if (menuType === MenuTypeEnum.SIDE_MENU) {
            viewHolder.drawable.visibility = View.GONE
        } else if (menuType === MenuTypeEnum.SIDE_MENU_ICON) {
            if (item.icon != null) {
                val pIcon = Injection.requireAppConfig()
                ImageProvider.getPrivateIcon(
                    pIcon,
                    viewHolder.drawable,
                    item.icon!!,
                    object : ImageRequestListener<Drawable>() {
                        // On failure the icon slot stays blank but keeps its space.
                        override fun onLoadFailed() {
                            super.onLoadFailed()
                            viewHolder.drawable.visibility = View.INVISIBLE
                        }

                        // On success an MAImageView is restyled with the loaded drawable, the icon
                        // is shown and the badge colours are set.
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
                viewHolder.drawable.visibility = View.INVISIBLE
            }
        } else {
            viewHolder.drawable.visibility = View.INVISIBLE
        }

        // Setting the selection on the row, text and icon lets each one's selector state reflect
        // the current item.
        viewHolder.item.isSelected = isSelected
        viewHolder.textView.isSelected = isSelected
        viewHolder.drawable.isSelected = isSelected
    }

    override fun getDecorator(context: Context): DividerItemDecoration {
        return DividerItemDecoration(context, 1, 0, 0)
    }

    override val isDrawer: Boolean
        get() = true
}
