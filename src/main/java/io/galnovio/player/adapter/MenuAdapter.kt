/*
 * RecyclerView adapter for a fixed list of menu items, with each row showing a title and an icon
 * drawable. The row at positionSelected gets a selector background and every other row is
 * transparent. Clicks pass the position and item to the listener; the adapter itself never changes
 * positionSelected.
 */
package io.galnovio.player.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.player.R

class MenuAdapter(private val listMenu: List<MenuPlayerItem>, private val listener: (Int, MenuPlayerItem) -> Unit) :
    RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    /**
     * -1 means no row is highlighted. bind reads this only while binding, so after changing it
     * callers must notify the adapter before rows already on screen redraw.
     */
    var positionSelected: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_menu_simple,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return listMenu.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listMenu[position], position, positionSelected, listener)

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val text = itemView.findViewById<TextView>(R.id.tvItemMenuSimple)
        private val icon = itemView.findViewById<ImageView>(R.id.ivItemMenuSimple)

        fun bind(
            item: MenuPlayerItem,
            position: Int,
            positionSelected: Int,
            listener: (Int, MenuPlayerItem) -> Unit
        ) = with(itemView) {
            text.text = item.title
            icon.setImageDrawable(ContextCompat.getDrawable(context, item.icon))

            // Both branches are needed because holders are recycled; without the transparent
            // reset, a reused row would keep an earlier highlight.
            if (position == positionSelected) {
                itemView.setBackgroundResource(R.drawable.menu_selector)
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT)
            }

            // The listener captures the position from bind time, so a row that moves without being
            // rebound reports its old position.
            setOnClickListener {
                listener(position, item)
            }
        }
    }

}
