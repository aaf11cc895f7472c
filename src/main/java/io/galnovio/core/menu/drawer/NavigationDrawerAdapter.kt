/*
 * Drives the drawer's RecyclerView by handing row creation and binding to the IMenuGeneric held in
 * layoutManager. It keeps one selected position and passes it to setData as a flag. Each row's
 * click reports its current position and section id through the callbacks. fontHandler is applied
 * to every newly created row view.
 */
package io.galnovio.core.menu.drawer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.app.beans.NavigationItem
import io.galnovio.core.menu.IMenuGeneric
import io.galnovio.core.menu.NavigationDrawerCallbacks
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.utils.Log
import javax.inject.Inject

class NavigationDrawerAdapter @Inject constructor() : RecyclerView.Adapter<IMenuGeneric.ViewHolder>() {

    companion object {
        private val LOG_TAG = NavigationDrawerAdapter::class.java.getSimpleName()
    }
    @Inject
    lateinit var fontHandler: FontHandler

    /**
     * Must be assigned before the first onCreateViewHolder; reading the lateinit property earlier
     * throws.
     */
    lateinit var layoutManager: IMenuGeneric

    /**
     * Assigning a new list does not notify the adapter; getItemCount reads it directly.
     */
    var navigationItem: List<NavigationItem> = ArrayList<NavigationItem>()

    var navigationDrawerCallbacks: NavigationDrawerCallbacks? = null
    /**
     * Starts at 0, so the first item binds as selected until selectPosition is called.
     */
    private var positionSelected: Int = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): IMenuGeneric.ViewHolder {
        var viewHolder = layoutManager.getView(viewGroup)

        // The listener is attached once per holder and reads the position when clicked, so a
        // recycled row reports the item it currently shows.
        viewHolder.item.setOnClickListener {

            navigationDrawerCallbacks?.let {
                // Ignores clicks whose adapter position is unknown or past the end of the current list.
                if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION && navigationItem.size > viewHolder.bindingAdapterPosition) {
                    val item = navigationItem.get(viewHolder.bindingAdapterPosition)
                    it.onNavigationMenuItemSelected(viewHolder.bindingAdapterPosition, item.idSection)
                }
            }
        }

        fontHandler.parseView(viewHolder.itemView)

        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: IMenuGeneric.ViewHolder, position: Int) {
        layoutManager.setData(viewHolder, navigationItem[position], position, positionSelected == position)
    }

    /**
     * Rebinds only the old row and the new row. For example, going from 2 to 5 rebinds rows 2 and
     * 5, and selecting the same position rebinds it twice.
     */
    fun selectPosition(position: Int) {
        val lastPosition = positionSelected
        positionSelected = position
        notifyItemChanged(lastPosition)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return navigationItem.size
    }

    /**
     * A full rebind makes setData fetch the badge again for every bound row.
     */
    fun refreshBadges() {
        Log.d(false, LOG_TAG, "refreshBadges")
        notifyDataSetChanged()
    }
}
