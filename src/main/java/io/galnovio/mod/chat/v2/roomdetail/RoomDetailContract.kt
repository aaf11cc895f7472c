/*
 * Declares the interfaces that a room detail screen and its view model implement. It also declares
 * the Stats states that the view model reports to the view through setStats.
 */
package io.galnovio.mod.chat.v2.roomdetail

import io.galnovio.mod.chat.v2.model.bean.MessageWithUser
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class RoomDetailContract {

    interface View : BaseView<ViewModel> {
        fun showMessages(newList : List<MessageWithUser>)
        fun showError()
        fun setStats(stats: Stats)
        /**
         * Lets the view model pass the view a room id that it created, as opposed to the view
         * model's own refreshRoomId(newRoomId).
         */
        fun refreshRoomId(roomIdCreated : String)
        fun setTitle(title : String)
        fun setRoomRight(title : String?, canAddPJ : Boolean, canReply : Boolean)
        fun onUserTyping()
    }

    interface ViewModel : IViewModel<View> {
        fun togglePause(onPause : Boolean)
        /**
         * force defaults to false, so callers may call refreshListMessage() with no argument.
         */
        fun refreshListMessage(force : Boolean = false)
        fun setMessagesRead(onlyDistant : Boolean)
        fun sendMessage(message : String)
        fun setUserTypingState(typing : Boolean)
        /**
         * Takes a view argument in addition to the view held through IViewModel, and messageToSend
         * may be null.
         */
        fun autoCreateIfNeed(view : View, roomToGo : String, messageToSend : String?)
        fun getListMessage()
        fun refreshRoomId(newRoomId: String)
        fun sendPicture(imageBase64 : String)
        fun removeObserver(view : View)
    }

    enum class Stats {
        NETWORK_ERROR, NO_RESULT, RESULT, BIG_LOADING, SMALL_LOADING
    }
}
