/*
 * Lists push records in a RecyclerView and lets each row replay or log its push. The holder's bind
 * stores the push id in the row view's tag, and the click listeners created with the holder read
 * that tag back. A tap posts a ReplayPushEvent and asks a new GalnovioPushReceiver to replay the
 * message. A long press looks the id up in the current list and logs its fields.
 */
package io.galnovio.player.option.push

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.core.gcm.GalnovioPushReceiver
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.domain.enums.PushTypeEnum
import io.galnovio.player.option.R
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ReplayPushEvent
import io.galnovio.utils.time.DateUtils
import java.util.Date

class PushAdapter(val ctx: Context) :
    RecyclerView.Adapter<PushAdapter.PushViewHolder>() {

    private var listPushs: List<GalnovioPush> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_player_push, parent, false)

        view.setOnClickListener {
            // The cast relies on bind having stored the row's pushId in the tag.
            onClickPush(view.tag as Long)
        }
        view.setOnLongClickListener {
            onLongClickPush(view.tag as Long)
            // Returning true consumes the long press, so Android does not also deliver a click for
            // it.
            return@setOnLongClickListener true
        }
        return PushViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listPushs.size
    }

    /**
     * A null list is shown as empty, and the whole list is redrawn because no per-item change is
     * reported.
     */
    fun setItem(pushs: List<GalnovioPush>?) {
        listPushs = if (pushs == null) {
            emptyList()
        } else {
            pushs
        }
        notifyDataSetChanged()
    }

    private fun getItemByIdPush(idPush: Long): GalnovioPush? {
        // Linear search: with duplicate ids the first match wins, and an id no longer in the list
        // gives null, so the long press logs nothing.
        return listPushs.firstOrNull {
            it.pushId == idPush
        }
    }

    private fun onLongClickPush(idPush: Long) {
        val push: GalnovioPush? = getItemByIdPush(idPush)

        push?.let {
            Log.e(
                "PushAdapter",
                "push => " +
                        "projectId=${push.projectId} " +
                        "appId=${push.appId} " +
                        "pushId=${push.pushId} " +
                        "total=>${push.all} "
            )
        }
    }

    private fun onClickPush(idPush: Long) {
        EventManager.postEvent(ReplayPushEvent(idPush))
        GalnovioPushReceiver().replayMessage(ctx, idPush)
    }

    override fun onBindViewHolder(holder: PushViewHolder, position: Int) {
        holder.bind(listPushs[position])
    }

    class PushViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        private val tvAction: TextView = itemView.findViewById(R.id.tvAction)

        fun bind(push: GalnovioPush) {
            itemView.tag = push.pushId
            tvTitle.text = push.title
            tvAction.text = push.action
            // dateReceived is used as epoch milliseconds, which is what java.util.Date expects.
            tvDate.text = DateUtils.fullDateFormat(Date(push.dateReceived))

            // Both branches set a colour, so a recycled row never keeps the grey of a technical
            // push it showed before.
            if (push.type == PushTypeEnum.TECHNICAL) {
                itemView.setBackgroundColor(Color.LTGRAY)
            } else {
                itemView.setBackgroundColor(Color.WHITE)
            }
        }

    }

}
