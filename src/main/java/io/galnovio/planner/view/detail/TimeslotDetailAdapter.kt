/*
 * Binds a list of ItemDetailTimeslot rows into a RecyclerView, styling each row's views with the
 * given Section once, when its holder is created. On bind, rows hide empty titles, subtitles and
 * icons, strip HTML from subtitles, and show a detail marker only when the row is clickable.
 * Clicks reach the listener only for clickable rows. updateItems replaces the list sorted by id
 * and redraws every row.
 */
package io.galnovio.planner.view.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.view.MAImageView
import io.galnovio.genericui.view.MATextView
import io.galnovio.genericui.view.MAView
import io.galnovio.planner.R

class TimeslotDetailAdapter(
    private val section: Section?,
    private var list: List<ItemDetailTimeslot>?,
    private val listener: ItemListListener?
) :
    RecyclerView.Adapter<TimeslotDetailAdapter.ViewHolder>() {
    /**
     * Use it on the activity/fragment to get trigger a callback
     */
    interface ItemListListener {
        fun itemSelected(item: ItemDetailTimeslot)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_detail_timeslot, parent, false),
            listener
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(list!![position])

    override fun getItemCount(): Int  = list?.size ?: 0

    /**
     * Inner so that init can read the adapter's section; the listener passed in is captured by the
     * click handler.
     */
    inner class ViewHolder(itemView: View, listener: ItemListListener?) : RecyclerView.ViewHolder(itemView) {
        private val constraintContainer: MAConstraintLayout = itemView.findViewById(R.id.constraintItemDetailTimeslotContainer)
        var titleTextView: MATextView = itemView.findViewById(R.id.tvTitle)
        private val subtitleTextView: MATextView = itemView.findViewById(R.id.tvSubTitle)
        private val iconImageView: MAImageView = itemView.findViewById(R.id.imIcon)
        private val detailImageView: MAImageView = itemView.findViewById(R.id.detail_image)
        private val sepBottom: MAView = itemView.findViewById(R.id.sepBottom)
        private val onClick: View.OnClickListener = View.OnClickListener {
            if (item == null) {
                return@OnClickListener
            }
            // The item is read at click time, so it reflects the last bind; only a clickable row
            // with a listener reports selection.
            item?.let { item ->
                if (item.isClickable && listener != null) {
                    listener.itemSelected(item)
                }
            }
        }

        var item: ItemDetailTimeslot? = null

        /**
         * Section styling runs once per holder rather than on every bind, because it does not
         * depend on the row.
         */
        init {
            itemView.setOnClickListener(onClick)

            constraintContainer.applySection(section)
            titleTextView.applySection(section)
            subtitleTextView.applySection(section)
            iconImageView.applySection(section)
            iconImageView.applySection(section)
            detailImageView.applySection(section)
            sepBottom.applySection(section)
        }

        fun bind(itemDetailTimeslot: ItemDetailTimeslot) {
            item = itemDetailTimeslot

            // Empty text is cleared as well, so a recycled holder keeps no stale title from an
            // earlier row.
            if (item?.title.isNullOrEmpty()) {
                titleTextView.visibility = View.GONE
                titleTextView.text = ""
            } else {
                titleTextView.visibility = View.VISIBLE
                titleTextView.text = this.item?.title
            }
            if (item?.subtitle.isNullOrEmpty()) {
                subtitleTextView.visibility = View.GONE
                subtitleTextView.text = ""
            } else {
                subtitleTextView.visibility = View.VISIBLE
                subtitleTextView.text = deleteHTMLCode(this.item?.subtitle)
            }
            // ICON
            val icon = item?.icon ?: -1
            // Both -1 and the default 0 hide the icon, so getDrawable only sees a set resource id.
            if (icon != -1 && icon != 0) {
                val icon = ResourcesCompat.getDrawable(itemView.resources, icon, null)
                iconImageView.setImageDrawable(icon)
                iconImageView.visibility = View.VISIBLE
            } else {
                iconImageView.visibility = View.GONE
            }
            // Detail
            val visibility = if(item?.isClickable ?: false) View.VISIBLE else View.GONE
            // The detail marker follows isClickable, which matches the rows the click handler lets
            // through.
            detailImageView.visibility = visibility
        }
    }

    
    /**
     * Sorts by id ascending, so ids 3, 1, 2 become 1, 2, 3; a null argument empties the adapter,
     * and the full refresh rebinds all rows.
     */
    fun updateItems(rooms: List<ItemDetailTimeslot>?) {
        list = rooms?.sortedBy { it.id }
        notifyDataSetChanged()
    }


    // Strips HTML tags and entities, then trims
    private fun deleteHTMLCode(description: String?): String? {
        // Null passes straight through; bind only calls this for non-empty subtitles.
        if (description == null) return null
        // Removes anything between angle brackets, so "<b>Room</b> &amp; desk" becomes "Room
        // desk" after the entity pass and trim.
        val htmlTags = Regex("<[^>]+>")
        // Entities are dropped, not decoded, so "a &lt; b" becomes "a  b" with the inner spaces
        // kept, since trim only touches the ends.
        val htmlSymbols = Regex("&[^;]+;")
        return htmlTags.replace(description, "")?.let { text ->
            htmlSymbols.replace(text, "").trim()
        }
    }

}
