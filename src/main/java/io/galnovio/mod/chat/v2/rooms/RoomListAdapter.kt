/*
 * Shows chat rooms in a RecyclerView, one item_room row per RoomWithLastMess, and reports a tap on
 * a row to a RoomListListener. updateItems replaces the list and redraws every row, and a null
 * list counts as empty. Each ViewHolder applies the section styling once, when it is created. On
 * every bind it resets visibility and typefaces, then shows either the room's last message or an
 * unread marker. fontHandler is field-injected and must be set before any row is bound.
 */
package io.galnovio.mod.chat.v2.rooms

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.view.MAImageView
import io.galnovio.genericui.view.MATextView
import io.galnovio.genericui.view.MAView
import io.galnovio.mod.chat.R
import io.galnovio.mod.chat.utils.ShapeImageView
import io.galnovio.mod.chat.v2.model.bean.RoomWithLastMess

import javax.inject.Inject

class RoomListAdapter @Inject constructor(
    private val section: Section?,
    private var rooms: List<RoomWithLastMess>?,
    private val listener : RoomListListener?
) : RecyclerView.Adapter<RoomListAdapter.ViewHolder>() {

    @Inject
    lateinit var fontHandler : FontHandler

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_room, parent, false)
        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The non-null assertion holds because getItemCount returns 0 when rooms is null, so no
        // position is bound then.
        holder.bind(rooms!![position])
    }

    override fun getItemCount() = rooms?.size ?: 0


    fun updateItems(rooms: List<RoomWithLastMess>?) {
        this.rooms = rooms
        // Redraws every row rather than computing a diff, since the whole list is replaced.
        notifyDataSetChanged()
    }

    inner class ViewHolder internal constructor(itemView: View, listener: RoomListListener?) : RecyclerView.ViewHolder(itemView) {
        var contraintContainer = itemView.findViewById<MAConstraintLayout>(R.id.constraintItemRoomContainer)
        var tvRoomName = itemView.findViewById<MATextView>(R.id.tvRoomName)
        var dialogLastMessage = itemView.findViewById<MATextView>(R.id.dialogLastMessage)
        var tvRoomDate = itemView.findViewById<MATextView>(R.id.tvRoomDate)
        var dialogUnreadBubble = itemView.findViewById<View>(R.id.dialogUnreadBubble)
        var imChevron = itemView.findViewById<MAImageView>(R.id.imChevron)
        var imRoomAvatar = itemView.findViewById<ShapeImageView>(R.id.imRoomAvatar)
        var sep = itemView.findViewById<MAView>(R.id.sep)
        /**
         * Set on each bind, so a click reports the room that this recycled row currently shows.
         */
        var room: RoomWithLastMess? = null

        fun bind(aRoom: RoomWithLastMess) {
            this.room = aRoom
            tvRoomName.text = aRoom.room?.dialogName
            // isNullOrEmpty runs on the nullable photoUrl, so a null room or an empty URL hides
            // the avatar.
            imRoomAvatar.isVisible = aRoom.room?.photoUrl.isNullOrEmpty()?.not() ?: false

            // Recycled holders keep the previous room's state, so every view this method may
            // change is reset first.
            dialogLastMessage.isVisible = false
            tvRoomName.setTypeface(null, Typeface.NORMAL)
            dialogLastMessage.setTypeface(null, Typeface.NORMAL)
            dialogUnreadBubble.isVisible = false
            tvRoomDate.isVisible = false

            aRoom.lastMessage?.let { lastMessage ->
                if(aRoom.room?.lastIdMessage == lastMessage.messId) {
                    // isUnread must be non-null here, or the assertion throws.
                    dialogUnreadBubble.isVisible = lastMessage.isUnread!!
                    val userNameText = aRoom.lastFrom?.displayName
                    val lastMessageText = lastMessage.text
                    dialogLastMessage.isVisible = true
                    dialogLastMessage.text = "$userNameText : $lastMessageText"
                    tvRoomDate.isVisible = false
                } else {
                    dialogLastMessage.isVisible = false
                    tvRoomDate.isVisible = false
                    tvRoomName.setTypeface(null, Typeface.BOLD)
                    dialogUnreadBubble.isVisible = true
                }
            } ?: run {
                // With no cached message, a non-blank lastIdMessage other than "-1" still marks
                // the row with a bold name and the bubble. Null, blank or "-1" leaves the reset
                // normal state.
                if(aRoom.room?.lastIdMessage.isNullOrBlank().not() &&
                    "-1" != aRoom.room?.lastIdMessage) {
                    tvRoomName.setTypeface(null, Typeface.BOLD)
                    tvRoomDate.isVisible = false
                    dialogUnreadBubble.isVisible = true
                }
            }
            // Runs on every bind, after the typeface settings above.
            fontHandler.apply {
                applyFont(tvRoomName)
                applyFont(tvRoomDate)
                applyFont(dialogLastMessage)
            }
        }

        /**
         * room is null only before the first bind, so an early tap does nothing, as does any tap
         * when listener is null.
         */
        private val onClick = View.OnClickListener {
            room?.let { room ->
                listener?.roomSelected(room)
            }
        }

        /**
         * Section styling is applied once per holder rather than per bind, and it leaves out
         * dialogUnreadBubble and imRoomAvatar.
         */
        init {
            itemView.setOnClickListener(onClick)

            contraintContainer.applySection(section)
            tvRoomName.applySection(section)
            dialogLastMessage.applySection(section)
            imChevron.applySection(section)
            tvRoomDate.applySection(section)
            sep.applySection(section)
        }
    }


    /**
     * Receives the room of the tapped row from the ViewHolder's click listener.
     */
    interface RoomListListener {
        fun roomSelected(room : RoomWithLastMess)
    }
}
