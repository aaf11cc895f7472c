/*
 * Lists stored events, showing each one's action and formatted receive date. A tap on a row
 * becomes an ActionMSMessage posted through EventManager. setItem replaces the whole list and
 * redraws it. Each row keeps its event id in the view tag so that the click handler can find the
 * event again in the current list.
 */
package io.galnovio.player.option.event

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.dataprovider.event.model.GalnovioEvent
import io.galnovio.player.option.R
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import io.galnovio.utils.time.DateUtils
import java.util.Date

class EventAdapter(val ctx: Context) :
    RecyclerView.Adapter<EventAdapter.EventViewHolder>() {

    private var listEvents: List<GalnovioEvent> = emptyList()

    class EventViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        private val tvAction: TextView = itemView.findViewById(R.id.tvAction)
        fun bind(event: GalnovioEvent) {
            // This tag links the row back to its event; the click listener set in
            // onCreateViewHolder reads it as an Int.
            itemView.tag = event.eventId
            tvAction.text = event.action
            tvDate.text = DateUtils.fullDateFormat(Date(event.dateReceived))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_player_event,
            parent, false
        )
        // The listener is attached once per created view, not on every bind, so it reads the id
        // from the tag instead of capturing an event.
        view.setOnClickListener {
            onClickEvent(view.tag as Int)
        }

        return EventViewHolder(view)
    }

    override fun getItemCount() = listEvents.size

    fun setItem(events: List<GalnovioEvent>?) {
        // A null list is stored as empty, so getItemCount returns 0.
        listEvents = events ?: emptyList()
        notifyDataSetChanged()
    }

    private fun getItemByIdEvent(idEvent : Int) = listEvents.firstOrNull { it.eventId == idEvent }

    private fun onClickEvent(idEvent: Int){
        // If no event in the current list has that id, nothing is posted.
        getItemByIdEvent(idEvent)?.let {
            EventManager.postEvent(ActionMSMessage(it.ms, it.action))
        }
    }
    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = listEvents[position]
        holder.bind(event)
    }
}
