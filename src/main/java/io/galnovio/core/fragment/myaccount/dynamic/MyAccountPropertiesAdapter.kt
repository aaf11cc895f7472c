/*
 * Shows account properties as RecyclerView rows in two modes: in edit mode every item is listed,
 * otherwise only items with a non-empty value or title. getItemCount and getItem apply the same
 * filter, so outside edit mode position n maps to the n-th item that passes it. setEditMode and
 * updateItems change state and then redraw every row. Each row takes the section's styling, shows
 * title or value, subtitle and icon, and passes taps to the listener.
 */
package io.galnovio.core.fragment.myaccount.dynamic

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.view.MAImageView
import io.galnovio.genericui.view.MATextView
import io.galnovio.utils.Log

/**
 * The listener may be null, in which case taps on rows do nothing.
 */
class MyAccountPropertiesAdapter(private val section: Section?,
        private var list: List<ItemAccountProperty>, private val listener: ItemListListener?) : RecyclerView.Adapter<MyAccountPropertiesAdapter.ViewHolder>() {


    /**
     * Starts false, so the list is filtered until setEditMode(true) is called.
     */
    private var editMode: Boolean = false

    private val fontHandler: FontHandler = Injection.provideFontHandler()

    companion object {
        private const val LOG_TAG = "MyAccountPropertiesAdapter"
    }

    fun interface ItemListListener {
        fun itemSelected(item: ItemAccountProperty)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pref_item_user_property, parent, false), listener).also {
            // Fonts are applied once per created row view, not on every bind.
            fontHandler.parseView(it.itemView)
        }
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null when the position is past the filtered items; the holder is then
        // left showing whatever it was bound to before.
        getItem(position)?.let {
            holder.bind(it)
        } ?: run {
            Log.e(LOG_TAG, "Bad item")
        }
    }

    fun setEditMode(value: Boolean) {
        editMode = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Outside edit mode the count walks the whole list on each call: for three items where one
        // has both value and title empty, it is 2, and 3 in edit mode.
        return if (editMode) {
            list.size
        } else {
            var count = 0
            list.forEach {
                if (isValidWithoutEdit(it)) {
                    count++
                }
            }
            count
        }
    }

     /**
      * Example outside edit mode: for [A valid, B invalid, C valid], position 1 skips B and
      * returns C. In edit mode the list is indexed directly, so an out-of-range position throws
      * instead of returning null.
      */
     fun getItem(position: Int) : ItemAccountProperty? {
         if (!editMode) {
            var index = 0
            list.forEach {
                if (isValidWithoutEdit(it)) {
                    if (index == position) {
                        return it
                    }
                    index++
                }
            }
         } else {
             return list[position]
         }
        return null
    }

    private fun isValidWithoutEdit(item: ItemAccountProperty): Boolean {
        // An item with only a subtitle or hint is hidden outside edit mode.
        return (!item.value.isNullOrEmpty() || !item.title.isNullOrEmpty())
    }

    fun updateItems(items: List<ItemAccountProperty>) {
        list = items
        notifyDataSetChanged()
    }

    /**
     * An inner class so that bind can read the adapter's section.
     */
    inner class ViewHolder(itemView: View, var listener: ItemListListener?) : RecyclerView.ViewHolder(itemView) {

        private val constraintContainer: MAConstraintLayout = itemView.findViewById(R.id.constraintItemUserContainer)
        private val tvTitle: MATextView = itemView.findViewById(R.id.tvTitle)
        private val tvSubTitle: MATextView = itemView.findViewById(R.id.tvSubTitle)
        private val imIcon: MAImageView = itemView.findViewById(R.id.imIcon)
        private val imDetail: MAImageView = itemView.findViewById(R.id.detail_image)

        /**
         * Set on each bind; the click handler reads it at tap time, so it reports the item
         * currently bound to this recycled holder.
         */
        lateinit var item: ItemAccountProperty


        fun bind(itemDetailTimeslot: ItemAccountProperty) {
            item = itemDetailTimeslot
            constraintContainer.applySection(section)
            tvTitle.applySection(section)
            tvSubTitle.applySection(section)
            imIcon.applySection(section)
            imDetail.applySection(section)

            // Clickable rows show the title, all others show the value.
            if (item.isClickable) {
                tvTitle.text = item.title
            } else {
                tvTitle.text = item.value
            }
            if (item.isEditable) {
                // An editable row with empty text shows its hint in italics; the other branches
                // reset to normal because a recycled holder would otherwise keep the italic style.
                if (tvTitle.text.isNullOrBlank()) {
                    tvTitle.text = item.hint
                    tvTitle.setTypeface(null, Typeface.ITALIC)
                } else {
                    tvTitle.setTypeface(null, Typeface.NORMAL)
                }
            } else {
                tvTitle.setTypeface(null, Typeface.NORMAL)
            }

            val subtitle = item.subtitle
            if (subtitle.isNullOrEmpty()) {
                tvSubTitle.visibility = View.GONE
                tvSubTitle.text = ""
            } else {
                tvSubTitle.visibility = View.VISIBLE
                tvSubTitle.text = subtitle
            }

            // A missing icon is treated like -1 (no icon)
            val icon = item.icon ?: -1
            // The icon is a drawable resource id; -1 is the value for no icon.
            if (icon != -1) {
                imIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, icon, null))
                imIcon.visibility = View.VISIBLE
            } else {
                imIcon.visibility = View.GONE
            }

            // A row that is neither clickable nor editable has any listener set by an earlier
            // bind removed.
            if (item.isClickable || item.isEditable) {
                itemView.setOnClickListener {
                    listener?.itemSelected(item)
                }
                imDetail.visibility = View.VISIBLE
            } else {
                itemView.setOnClickListener(null)
                imDetail.visibility = View.GONE
            }
        }

    }

}
