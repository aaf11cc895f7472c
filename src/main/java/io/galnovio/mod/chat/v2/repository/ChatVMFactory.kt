/*
 * Builds the chat view models for ViewModelProvider by comparing fully qualified class names. Each
 * branch gives null when config is missing, and the room detail branch also needs a roomId.
 */
package io.galnovio.mod.chat.v2.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.galnovio.mod.chat.ChatConfig
import io.galnovio.mod.chat.v2.roomcreate.RoomCreateViewModel
import io.galnovio.mod.chat.v2.roomdetail.RoomDetailViewModel
import io.galnovio.mod.chat.v2.rooms.RoomListViewModel
import io.galnovio.utils.Log

class ChatVMFactory(private val config: ChatConfig?, private val roomId: String? = null) : ViewModelProvider.NewInstanceFactory() {
    companion object {
        private val LOG_TAG = ChatVMFactory::class.java.simpleName
    }


    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val vm = when {
            modelClass.name == RoomListViewModel::class.java.name -> {
                config?.let {
                    RoomListViewModel(it)
                }
            }

            modelClass.name == RoomDetailViewModel::class.java.name -> {
                // Logs at error level on every room detail creation, not only on failure.
                Log.e(LOG_TAG, "create new RoomDetailViewModel for roomId=$roomId")
                // With a null config or a null roomId, vm is null here.
                if (config == null) null
                else roomId?.let { notNullRoomId ->
                    RoomDetailViewModel(config, notNullRoomId)
                }
            }

            modelClass.name == RoomCreateViewModel::class.java.name -> {
                config?.let {
                    RoomCreateViewModel(it)
                }
            }

            else -> {
                // A name that matches none of the three is logged and still answered with a
                // RoomListViewModel when config is present, so a subclass of a known view model
                // also lands here.
                Log.e(LOG_TAG, "Impossible de retrouver le ViewModel : ${modelClass.name}")
                config?.let {
                    RoomListViewModel(it)
                }
            }
        }
        // T is erased at runtime, so this cast checks vm only against the ViewModel bound, not
        // against modelClass.
        @Suppress("UNCHECKED_CAST")
        return (vm as T)
    }
}
