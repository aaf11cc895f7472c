/*
 * Builds a RoomDetailViewModel bound to the given chatConfig and roomId when ViewModelProvider
 * asks for one; any other class makes it throw IllegalArgumentException.
 */
package io.galnovio.mod.chat.v2.roomdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.galnovio.mod.chat.ChatConfig

class RoomDetailFactory(private val chatConfig: ChatConfig, private val roomId : String) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts requests for a supertype of RoomDetailViewModel, which the
        // unchecked cast satisfies.
        if (modelClass.isAssignableFrom(RoomDetailViewModel::class.java)) {
            return RoomDetailViewModel(chatConfig, roomId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
