/*
 * Pairs the room-creation view, which renders found users, the selected entries, errors and a
 * created room id, with a view model that searches users, edits the selection, creates rooms and
 * pauses chat.
 */
package io.galnovio.mod.chat.v2.roomcreate

import io.galnovio.domain.WSUser
import io.galnovio.genericui.user.Entry
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class RoomCreateContract {

  interface View : BaseView<ViewModel> {
    fun showUsers(newList: List<WSUser>)
    fun showError()
    fun onRoomCreated(roomId: String)
    fun updateFriend(users: List<Entry>)
  }

  interface ViewModel : IViewModel<View> {

    fun createRoom(title: String? = null)
    fun addUser(user: Entry)
    fun togglePause(onPause: Boolean)
    fun deleteUser(user: Entry)
    fun getListUser(view: RoomCreateContract.View, filter: String? = null)

  }
}
