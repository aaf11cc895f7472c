/*
 * Shows log entries in a RecyclerView. setItem stores a whole list and asks for a full redraw, and
 * onBindViewHolder then hands each position's entry to LogViewHolder.bind, which fills that row's
 * date, tag and message.
 */
package io.galnovio.player.option.log

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.galnovio.dataprovider.event.model.GalnovioLog
import io.galnovio.player.option.R
import io.galnovio.utils.time.DateUtils

import java.util.Date

/**
 * Lists GalnovioLog entries in the order the list supplies them, one row per entry; the list is
 * replaced whole, never edited in place.
 */
class LogAdapter(val ctx: Context) : RecyclerView.Adapter<LogAdapter.LogViewHolder>(){

    private var listLogs = emptyList<GalnovioLog>()

    class LogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        private val tvAction: TextView = itemView.findViewById(R.id.tvAction)
        private val tvTag: TextView = itemView.findViewById(R.id.tvTag)

        fun bind(event: GalnovioLog) {
            // The row view carries its entry's logId as its tag, so code holding only the view can
            // tell which entry it shows.
            itemView.tag = event.logId

            tvTag.text = event.tag
            tvAction.text = event.message
            // Date(long) reads dateReceived as milliseconds since the epoch before DateUtils
            // formats it.
            tvDate.text = DateUtils.formatedTime(Date(event.dateReceived))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        var context = parent.context
        var inflater = LayoutInflater.from(context)

        // Passing parent with attachToRoot false gives the row its layout params and leaves
        // attaching it to the RecyclerView.
        var contactView = inflater.inflate(R.layout.item_player_log, parent, false)
        return LogViewHolder(contactView)
    }

    override fun getItemCount(): Int {
        return listLogs.size
    }

    /**
     * A null list clears the rows rather than keeping the previous ones.
     */
    fun setItem(events: List<GalnovioLog>?){
        if (events == null)
            this.listLogs = emptyList()
        else
            this.listLogs = events

        // No per-item diff is computed, so every visible row is rebound after each update.
        this.notifyDataSetChanged()
    }

    /**
     * Returns the first entry whose logId matches, or null when none does.
     */
    private fun getItemByIdLog(idLog: Int) : GalnovioLog? {
        return listLogs.firstOrNull { it.logId == idLog }
    }

    override fun onBindViewHolder(tvCard: LogViewHolder, position: Int) {

        val itemLog = listLogs[position]
        tvCard.bind(itemLog)
    }
}
