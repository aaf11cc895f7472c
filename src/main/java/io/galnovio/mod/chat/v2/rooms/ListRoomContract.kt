/*
 * Declares the interfaces that link the room list screen to its view model. The view model loads
 * and refreshes rooms, then pushes them to the view along with a Stats state and the room-creation
 * flag.
 */
package io.galnovio.mod.chat.v2.rooms

import io.galnovio.mod.chat.v2.model.ChatMessageV2
import io.galnovio.mod.chat.v2.model.bean.RoomWithLastMess
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class ListRoomContract {

    interface View : BaseView<ViewModel> {
        fun showRooms(newList : List<RoomWithLastMess>?)
        fun showError()
        fun setStats(stats: Stats)
        fun activateCanCreateRoom(create : Boolean)
        fun showDetailRoom(room : RoomWithLastMess)
        fun setTitle(title : String)
    }

    interface ViewModel : IViewModel<View> {
        fun getMessage(messId: String): ChatMessageV2?
        fun getListRoom()
        /**
         * Both flags default to false, so refreshListRoom() with no arguments is a plain refresh
         * that is neither forced nor silent.
         */
        fun refreshListRoom(force : Boolean = false, silent : Boolean = false)
        fun updateCanCreateRoom(activate : Boolean)
        /**
         * Returns Boolean?, so callers must handle null as well as true and false.
         */
        fun userCanCreateRoom() : Boolean?
        fun togglePause(onPause : Boolean)
    }

    enum class Stats {
        /**
         * Unlike the room detail Stats, this set has a CONFIG_ERROR state.
         */
        CONFIG_ERROR, NETWORK_ERROR, NO_RESULT, RESULT, BIG_LOADING, SMALL_LOADING
    }
}
