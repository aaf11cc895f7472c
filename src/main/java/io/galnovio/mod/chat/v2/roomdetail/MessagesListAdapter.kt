package io.galnovio.mod.chat.v2.roomdetail

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.layout.MAFrameLayout
import io.galnovio.genericui.view.MAShapeImageView
import io.galnovio.genericui.view.MATextView
import io.galnovio.genericui.view.MAView
import io.galnovio.genericui.view.TextDrawable
import io.galnovio.genericui.view.utils.ColorGenerator
import io.galnovio.mod.chat.R
import io.galnovio.mod.chat.v2.model.ChatMessageV2
import io.galnovio.mod.chat.v2.model.ChatUserV2
import io.galnovio.mod.chat.v2.model.bean.MessageWithUser
import io.galnovio.mod.chat.v2.repository.MessageDiffCallback
import io.galnovio.utils.Log
import io.galnovio.utils.time.MyTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Adapter for a chat room's message list. Each row is a MessageWithUser whose lastFrom and
 * lastMessage decide its layout, colours and grouping. The messages list passed in is kept and
 * changed in place by updateItems, so the caller's list changes too. Bubble colours come from
 * section, and colorTxt is used for the time and name labels.
 */
class MessagesListAdapter(private val section: Section?, private var colorTxt: Int,
                          private var currentUserId: String,
                          private var messages: MutableList<MessageWithUser>,
                          private var fontHandler: FontHandler,
                          private val listener: MessagesListListener?) :
        RecyclerView.Adapter<MessagesListAdapter.MessageViewHolder>() {

    /**
     * Timestamp of the first unread message, set through setUnreadDate. A row shows its unread
     * separator only when its own timestamp equals this value exactly. While it is null, no
     * separator is shown.
     */
    private var firstUnreadDate: Long? = null

    /**
     * The ordinals of these constants are the view-type ints returned by getItemViewType and read
     * back in onCreateViewHolder.
     */
    enum class Type {
        TEXT_SENT,
        TEXT_RECEIVED,
        PICTURE_SENT,
        PICTURE_RECEIVED
    }


    /**
     * One flag for the whole adapter: a tap on any row flips it and rebinds every row, so all time
     * labels appear or hide together.
     */
    private var showDate: Boolean = false

    private val timeFormatter = MyTimeFormatter()
    private var receivedBackgroundColor = Color.CYAN
    private var sendBackgroundColor = Color.BLACK
    private var sendTextColor = Color.LTGRAY
    private var receivedTextColor = Color.BLACK
    /**
     * Side length, in pixels, of the generated initials avatar; init replaces the default 10 with
     * 60.
     */
    private var size = 10

    /**
     * Replaces the fallback colours with the section's chat bubble colours for own and other
     * messages, using the same StylesUtils lookup for all four.
     */
    init {
        receivedBackgroundColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CHAT_BUBBLE_BG_OTHER)
        receivedTextColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CHAT_BUBBLE_TEXT_OTHER)
        sendBackgroundColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CHAT_BUBBLE_BG_ME)
        sendTextColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CHAT_BUBBLE_TEXT_ME)
        size = 60
    }

    /**
     * Inflates one of four layouts from the ordinal given by getItemViewType. Sent rows get the
     * sent bubble layouts, received rows get layouts with avatar and name, and photo rows get an
     * image view instead of text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {

        val holder: MessageViewHolder

        if (viewType == Type.TEXT_SENT.ordinal) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_message_sent, parent, false)
            holder = TextSendViewHolder(view, listener)

        } else if (viewType == Type.TEXT_RECEIVED.ordinal) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_message_received, parent, false)
            holder = TextReceivedViewHolder(view, listener)

        } else if (viewType == Type.PICTURE_SENT.ordinal) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_sent, parent, false)
            holder = PhotoSentViewHolder(view, listener)

        } else if (viewType == Type.PICTURE_RECEIVED.ordinal) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_received, parent, false)
            holder = PhotoReceivedViewHolder(view, listener)

        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_message_received, parent, false)
            holder = ReceivedMessViewHolder(view, listener)

        }

        return holder
    }

    /**
     * Picks the row type from two tests. A message is "sent" when the sender's userId equals
     * currentUserId. A null sender or userId makes equals return false, so such a row counts as
     * received. Any non-null imagePath makes it a picture row, even when text is also set.
     */
    override fun getItemViewType(position: Int): Int {
        val user = messages[position]
        return if (user.lastFrom?.userId.equals(currentUserId)) {
            if (user.lastMessage?.imagePath != null) {
                Type.PICTURE_SENT.ordinal
            } else {
                Type.TEXT_SENT.ordinal
            }
        } else {
            if (user.lastMessage?.imagePath != null) {
                Type.PICTURE_RECEIVED.ordinal
            } else {
                Type.TEXT_RECEIVED.ordinal
            }
        }
    }

    /**
     * Passes the row above as the previous message so received rows can hide repeated sender info.
     * Row 0 gets null, so it always shows sender info.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {

        val previousMess = if (position > 0) messages[position - 1] else null

        holder.bind(messages[position], previousMess)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * The diff is fully computed against the old contents before the shared list is cleared and
     * refilled. dispatchUpdatesTo then sends fine-grained insert, remove and change events instead
     * of a full refresh.
     */
    fun updateItems(rooms: List<MessageWithUser>) {
        val diffResult =
                DiffUtil.calculateDiff(MessageDiffCallback(messages, rooms))
        messages.clear()
        messages.addAll(rooms)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Rebinds every row because showDate is read in each bind, not stored per holder.
     */
    fun toggleDate() {
        showDate = !showDate
        notifyDataSetChanged()
    }

    interface MessagesListListener {
        fun messageSelected(message: ChatMessageV2)
        fun messageLongClick(v: View, message: ChatMessageV2)
        fun userClicked(user: ChatUserV2)

    }

    /**
     * Base holder for all row types. It keeps the bound ChatMessageV2 in message, which the click
     * handlers and the received avatar's async image callback read to know what the row currently
     * shows.
     */
    open inner class MessageViewHolder(itemView: View, listener: MessagesListListener?) : RecyclerView.ViewHolder(itemView) {

        var message: ChatMessageV2? = null
        private val textMessageTime: MATextView = itemView.findViewById(R.id.text_message_time)
        var bgMess: MAFrameLayout = itemView.findViewById(R.id.bgMess)

        init {
            textMessageTime.setTextColor(colorTxt)
            textMessageTime.applySection(section)
            bgMess.applySection(section)
            // A tap does nothing until a message is bound. After that it flips the date display
            // for the whole list and reports the tapped message.
            itemView.setOnClickListener {
                if (message != null) {
                    toggleDate()
                    listener?.messageSelected(message!!)
                }
            }
            // Returns true, consuming the long press, only when a message and a listener both
            // exist. Otherwise it returns false so the event is not consumed.
            itemView.setOnLongClickListener { v ->
                if (message != null && listener != null) {
                    listener.messageLongClick(v, message!!)
                    return@setOnLongClickListener true
                }
                return@setOnLongClickListener false
            }
            fontHandler.applyFont(textMessageTime)
        }

        /**
         * Every subclass calls this first. The time label is shown only when showDate is on and
         * the message has a timestamp. In every other case it is set to GONE, so a recycled row
         * never keeps a stale time.
         */
        open fun bind(aMess: MessageWithUser, aPreviousMess: MessageWithUser?) {
            this.message = aMess.lastMessage
            if (showDate) {
                val timestamp = aMess.lastMessage?.timestamp
                if (timestamp != null) {
                    textMessageTime.text = timeFormatter.getFormattedTimeText(textMessageTime.context, Date(timestamp))
                    textMessageTime.visibility = View.VISIBLE
                } else {
                    textMessageTime.visibility = View.GONE
                }
            } else {
                textMessageTime.visibility = View.GONE
            }
        }
    }

    // Sender info is hidden only for consecutive messages from the same user less than 5 minutes apart
    private fun haveToShowInfo(aMess: MessageWithUser, aPreviousMess: MessageWithUser?): Boolean {

        // Only a non-null sender on both rows with the same userId can hide the info. Example with
        // millisecond timestamps: previous 1,000,000 and current 1,200,000 give a delta of
        // 200,000, below 300,000, so the info is hidden. A missing previous timestamp counts as 0,
        // and a missing current timestamp gives a delta of 0, which also hides it.
        if (aMess.lastFrom != null && aPreviousMess?.lastFrom != null && aMess.lastFrom!!.userId == aPreviousMess.lastFrom!!.userId) {
            val timestamp = aMess.lastMessage?.timestamp
            val delta = if (timestamp != null) timestamp - (aPreviousMess.lastMessage?.timestamp ?: 0L) else 0L
            return delta >= DELTA_TIME_5_MIN
        }
        return true

    }


    /**
     * Shared by both sent row types: tints the bubble background drawable with the own-message
     * colour on each bind.
     */
    open inner class SentMessViewHolder(itemView: View, listener: MessagesListListener?) : MessageViewHolder(itemView, listener) {

        override fun bind(aMess: MessageWithUser, aPreviousMess: MessageWithUser?) {
            super.bind(aMess, aPreviousMess)
            DrawableCompat.setTint(
                    bgMess.background,
                    sendBackgroundColor
            )
        }


    }

    /**
     * Sent text row: shows the message text in the own-message text colour and an optional unread
     * separator.
     */
    inner class TextSendViewHolder(itemView: View, listener: MessagesListListener?) : SentMessViewHolder(itemView, listener) {
        private val tvMessage: MATextView = itemView.findViewById(R.id.tvMessage)
        private val messSepUnread: MAView = itemView.findViewById(R.id.messSepUnread)

        init {
            messSepUnread.applySection(section)
            tvMessage.applySection(section)
            fontHandler.applyFont(tvMessage)
        }

        override fun bind(aMess: MessageWithUser, aPreviousMess: MessageWithUser?) {
            super.bind(aMess, aPreviousMess)
            tvMessage.text = aMess.lastMessage?.text
            tvMessage.setTextColor(sendTextColor)

            // compareTo gives a negative, zero or positive result. Example: firstUnreadDate 1000
            // with timestamp 1000 gives 0, so the separator is visible. A timestamp of 2000 gives
            // a negative result and 500 a positive one, and both hide it. A null timestamp is
            // compared as 0L.
            val isUnreadSep = firstUnreadDate?.compareTo(aMess.lastMessage?.timestamp ?: 0L)
            if (isUnreadSep != null && isUnreadSep <= 0) {
                messSepUnread.visibility = if (isUnreadSep == 0) View.VISIBLE else View.GONE
            } else {
                messSepUnread.visibility = View.GONE

            }
        }

    }

    /**
     * Base for received rows: sets up the avatar, the sender name and the bubble tint, and hides
     * the name and avatar for grouped consecutive messages.
     */
    open inner class ReceivedMessViewHolder(itemView: View, listener: MessagesListListener?) : MessageViewHolder(itemView, listener) {
        var messageUserAvatar: MAShapeImageView = itemView.findViewById(R.id.messageUserAvatar)

        private val textMessageName: TextView = itemView.findViewById(R.id.text_message_name)

        override fun bind(aMess: MessageWithUser, aPreviousMess: MessageWithUser?) {
            super.bind(aMess, aPreviousMess)

            // With no photoUrl, a round drawable with the sender's initials is set first. Example:
            // "jean  paul" splits into "jean", "", "paul"; the empty part is skipped, so the text
            // is "JP". A blank name gives an empty text. The drawable colour is derived from that
            // text through ColorGenerator.DEFAULT.
            if (aMess.lastFrom?.photoUrl.isNullOrBlank()) {
                fontHandler.applyFont(textMessageName)
                val name = aMess.lastFrom?.displayName ?: ""
                val parts = name.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                var avatarText = ""
                for (i in parts.indices) {
                    if (parts[i].isNotEmpty()) {
                        avatarText += parts[i].toUpperCase(Locale.getDefault())[0]
                    }
                }

                val drawable = TextDrawable.builder()
                        .beginConfig().height(size).width(size).endConfig()
                        .buildRound(avatarText, ColorGenerator.DEFAULT.getRandomColor(avatarText))

                messageUserAvatar.setImageDrawable(drawable)
                messageUserAvatar.minimumWidth = size
                messageUserAvatar.minimumHeight = size
                messageUserAvatar.maxHeight = size
                messageUserAvatar.maxWidth = size
            } else {
                messageUserAvatar.setImageDrawable(null)
                messageUserAvatar.visibility = View.VISIBLE
            }
            // The profile image request runs whether or not photoUrl is blank. When it arrives, it
            // replaces the initials or empty avatar.
            val mImageProvider = Injection.requireAppConfig()
            val boundMessage = aMess.lastMessage

            ImageProvider.getPrivate(mImageProvider, messageUserAvatar.context, null, mImageProvider.getPhotoLocalName(aMess.lastFrom?.userId), mImageProvider.getPhotoProfilUser(aMess.lastFrom?.userId), object : ImageRequestListener<Drawable>() {
                override fun onResourceReady(resource: Drawable) {
                    super.onResourceReady(resource)
                    // Holders are recycled, so by the time the image arrives this row may show
                    // another message. The identity check drops the result unless the same
                    // ChatMessageV2 object is still bound.
                    if (this@ReceivedMessViewHolder.message !== boundMessage) return
                    Log.d(LOG_TAG, "image récupéré !")
                    messageUserAvatar.setImageDrawable(resource)
                    messageUserAvatar.invalidate()
                }
            })

            textMessageName.setTextColor(colorTxt)

            // mets à jour la couleur de fond de la zone de texte
            DrawableCompat.setTint(
                    bgMess.background,
                    receivedBackgroundColor
            )

            // The lambda captures this bind's aMess, so a tap reports the sender shown at the time
            // of the last bind.
            messageUserAvatar.setOnClickListener {
                if (aMess.lastFrom != null) {
                    listener?.userClicked(aMess.lastFrom!!)
                }
            }

            if (aMess.lastFrom != null) {
                // INVISIBLE keeps the avatar's space so grouped bubbles stay aligned under the
                // first one, while GONE removes the name line. With no sender, only the name is
                // hidden and the avatar keeps whatever visibility an earlier bind left.
                if (haveToShowInfo(aMess, aPreviousMess)) {
                    textMessageName.text = aMess.lastFrom?.displayName
                    textMessageName.visibility = View.VISIBLE
                    messageUserAvatar.visibility = View.VISIBLE
                } else {
                    messageUserAvatar.visibility = View.INVISIBLE
                    textMessageName.visibility = View.GONE
                }
            } else {
                textMessageName.visibility = View.GONE
            }
        }
    }

    /**
     * Received text row. It looks up the name and time labels by the same ids as its parents to
     * style them, and shows the text in the received colour with the same exact-timestamp unread
     * separator rule as sent text rows.
     */
    inner class TextReceivedViewHolder(itemView: View, listener: MessagesListListener?) : ReceivedMessViewHolder(itemView, listener) {
        private val tvMessage: MATextView = itemView.findViewById(R.id.tvMessage)
        private val newMessageTextView: MATextView = itemView.findViewById(R.id.newMessageTextView)
        private val newMessageView: MAView = itemView.findViewById(R.id.newMessageView)
        private val newMessageView2: MAView = itemView.findViewById(R.id.newMessageView2)
        private val textMessageName: MATextView = itemView.findViewById(R.id.text_message_name)
        private val text_message_time: MATextView = itemView.findViewById(R.id.text_message_time)
        private val messSepUnread: MAConstraintLayout = itemView.findViewById(R.id.messSepUnread)

        init {
            tvMessage.applySection(section)
            newMessageTextView.applySection(section)
            newMessageView.applySection(section)
            newMessageView2.applySection(section)
            textMessageName.applySection(section)
            text_message_time.applySection(section)
            messSepUnread.applySection(section)
            fontHandler.applyFont(tvMessage)
            fontHandler.applyFont(newMessageTextView)
            fontHandler.applyFont(text_message_time)
        }

        override fun bind(aMess: MessageWithUser, aPreviousMess: MessageWithUser?) {
            super.bind(aMess, aPreviousMess)
            tvMessage.text = aMess.lastMessage?.text
            tvMessage.setTextColor(receivedTextColor)

            val isUnreadSep = firstUnreadDate?.compareTo(aMess.lastMessage?.timestamp ?: 0L)
            if (isUnreadSep != null && isUnreadSep <= 0) {
                messSepUnread.visibility = if (isUnreadSep == 0) View.VISIBLE else View.GONE
            } else {
                messSepUnread.visibility = View.GONE

            }

        }
    }

    /**
     * Sent photo row: tints the bubble like other sent rows and loads imagePath into imMessage.
     * When imagePath is null, the image view keeps whatever the recycled holder last showed.
     */
    inner class PhotoSentViewHolder(itemView: View, listener: MessagesListListener?) : SentMessViewHolder(itemView, listener) {
        private val imMessage: ImageView = itemView.findViewById(R.id.imMessage)
        private val messSepUnread: MAView = itemView.findViewById(R.id.messSepUnread)

        init {
            messSepUnread.applySection(section)
        }

        override fun bind(aMess: MessageWithUser, aPreviousMess: MessageWithUser?) {
            super.bind(aMess, aPreviousMess)
            // The first argument of this Log.d overload is false.
            Log.d(false, LOG_TAG, "PhotoSentViewHolder : " + aMess.lastMessage?.imagePath)
            val imagePath = aMess.lastMessage?.imagePath
            if (imagePath != null) {
                ImageProvider.getPublic(imMessage, imagePath, null)
            }
        }
    }

    /**
     * Received photo row: gets the avatar, name and tint from ReceivedMessViewHolder and loads the
     * image the same way as the sent photo row. Its unread separator views are styled but their
     * visibility is not set in bind.
     */
    inner class PhotoReceivedViewHolder(itemView: View, listener: MessagesListListener?) : ReceivedMessViewHolder(itemView, listener) {
        private val imMessage: ImageView = itemView.findViewById(R.id.imMessage)
        private val messSepUnread: MAConstraintLayout = itemView.findViewById(R.id.messSepUnread)
        private val newMessageTextView: MATextView = itemView.findViewById(R.id.newMessageTextView)
        private val newMessageView: MAView = itemView.findViewById(R.id.newMessageView)
        private val newMessageView2: MAView = itemView.findViewById(R.id.newMessageView2)

        init {
            messSepUnread.applySection(section)
            newMessageTextView.applySection(section)
            newMessageView.applySection(section)
            newMessageView2.applySection(section)
            fontHandler.applyFont(newMessageTextView)
        }

        override fun bind(aMess: MessageWithUser, aPreviousMess: MessageWithUser?) {
            super.bind(aMess, aPreviousMess)
            val imagePath = aMess.lastMessage?.imagePath
            if (imagePath != null) {
                ImageProvider.getPublic(imMessage, imagePath, null)
            }
        }

    }

    /**
     * Only stores the value. Rows read it during their next bind, so already visible rows keep
     * their separator state until they are rebound.
     */
    fun setUnreadDate(timestamp: Long?) {
        this.firstUnreadDate = timestamp
    }

    companion object {
        /**
         * 5 × 60 × 1000 = 300,000, five minutes in milliseconds, the same unit Date(timestamp)
         * uses in bind.
         */
        private const val DELTA_TIME_5_MIN = 5 * 60 * 1000
        private const val LOG_TAG = "MessageListAdapter"
    }

}
