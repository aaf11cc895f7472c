/*
 * Base for menu adapters that share how the item list is built and how badges are bound, while
 * subclasses choose the view holder layout, layout manager, divider and whether the menu is a
 * drawer. getMenuItem turns the configured sections into navigation items. setData then binds each
 * item into a ViewHolder, whose badge is shown or hidden by its count.
 */
package io.galnovio.core.menu

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.app.beans.NavigationItem
import com.galnovio.dataprovider.DSKeyValueHelper
import com.galnovio.genericui.badge.NotificationBadge
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.MenuTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.genericui.view.DividerItemDecoration
import io.galnovio.genericui.view.MATextView
import io.galnovio.utils.Log
import java.util.Locale

/**
 * Class abstraite servant de base a l'adapter du menu, gere les differents type
 * (onglet ou listing)
 */
abstract class IMenuGeneric
/**
 * Setup menu type
 *
 * @param menuType
 */
(val menuType: MenuTypeEnum) {


    abstract fun getView(viewGroup: ViewGroup): ViewHolder

    abstract val isDrawer: Boolean

    // Nullable, so a subclass can supply no divider.
    abstract fun getDecorator(context: Context): DividerItemDecoration?

    abstract fun getLayoutManager(aContext: Context): RecyclerView.LayoutManager

    /**
     * INIT DE L'ECRAN
     *
     * @return
     */
    fun getMenuItem(): List<NavigationItem> {
        val items = ArrayList<NavigationItem>()
        for (s in Injection.provideQuickDataAccess().listSection) {
            Log.e(false, LOG_TAG, "Menu item : " + s.title + " in menu = " + s.isInMenu() + " position= " + s.menuPosition)
            // Sections keep their list order, and those out of the menu or with a position below
            // -1 are dropped.
            if (s.isInMenu() && s.menuPosition >= -1) {
                val isEnabled = DSKeyValueHelper.getVisibilityParam(s.id)
                // The type text is upper-cased with a fixed locale before Enum.valueOf, so an
                // unknown name throws IllegalArgumentException, while a null type gives no
                // category and the section is kept.
                val category = s.type?.let { SectionTypeEnum.valueOf(it.toUpperCase(Locale.ROOT)) }
                // INFOS sections are always left out, whatever their visibility parameter.
                if (category === SectionTypeEnum.INFOS) {
                    // on n'affiche pas le collector
                    continue
                } else if (isEnabled) {
                    // A missing title becomes an empty string.
                    val item = NavigationItem(s.title ?: "", s.icon, s.id, isEnabled, "")
                    items.add(item)
                } else {
                    Log.d(LOG_TAG, "Hide nav item because visibility param is false : " + s.title)
                }
            }

        }
        return items
    }

    // isSelected defaults to false, so callers may omit it.
    abstract fun setData(viewHolder: ViewHolder, item: NavigationItem, position: Int, isSelected: Boolean = false)

    /**
     * Permet de recupere le viewHolder associe a la vue du menu
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var textView: MATextView
        var drawable: ImageView
        var item: View
        var badge: NotificationBadge

        init {

            // The item layout must contain these four ids with these view types, or construction
            // fails.
            textView = itemView.findViewById<View>(R.id.item_name) as MATextView
            drawable = itemView.findViewById<View>(R.id.item_drawable) as ImageView
            item = itemView.findViewById(R.id.item)
            badge = itemView.findViewById<View>(R.id.item_badge) as NotificationBadge
        }

        /**
         * Set badge param, hide in null
         *
         * @param aParam
         */
        fun setBadgeParam(aParam: Int?) {
            Log.d(false, LOG_TAG, "setBadgeParam : " + aParam + " for " + textView.getText())
            // Null, zero and negative counts hide the badge with GONE, so it keeps no space; for
            // example, 3 shows 3 and recolours the badge, while 0 hides it.
            if (aParam != null && aParam > 0) {
                if (aParam > 0) {
                    badge.setNumber(aParam)
                    badge.visibility = View.VISIBLE
                    initColorBadge(badge)
                }
            } else {
                badge.visibility = View.GONE
            }
        }

        companion object {

            /**
             * Init the color of a badge from galnovio params
             */
            fun initColorBadge(badge: NotificationBadge) {
                // The default colours are white text on a red background.
                val txtColor = StylesUtils.getGalnovioColor(elementName = ElementNameEnum.COLOR_BADGE_TEXT, defaultColor = Color.WHITE)
                badge.setBadgeBackgroundColor(StylesUtils.getGalnovioColor(elementName = ElementNameEnum.COLOR_BADGE_BACKGROUND, defaultColor = Color.RED))
                badge.setTextColor(txtColor)
            }
        }
    }

    companion object {

        private val LOG_TAG = IMenuGeneric::class.java.simpleName
    }



}
