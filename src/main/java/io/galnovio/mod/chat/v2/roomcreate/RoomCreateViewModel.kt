/*
 * Backs the room-creation screen with three LiveData streams that the view subscribes to once
 * through addObserver: search results, selected contacts and the id of a created room. addObserver
 * also starts an unfiltered user search, and each later getListUser call replaces the observed
 * search LiveData with a new one. addUser and deleteUser rebuild the contact list. createRoom
 * sends the selected ids to ChatProvider and posts the returned id. togglePause disconnects or
 * reconnects chat under one fixed owner string.
 */
package io.galnovio.mod.chat.v2.roomcreate

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.request.SearchUsersRequest
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.annuaire.SearchFullResponse
import io.galnovio.genericui.user.Entry
import io.galnovio.mod.chat.ChatConfig
import io.galnovio.mod.chat.ChatProvider
import io.galnovio.mod.chat.v2.dao.ChatDBManager
import io.galnovio.mod.chat.v2.dao.ChatDao
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoomCreateViewModel (private val mChatConfig: ChatConfig) : ViewModel(), RoomCreateContract.ViewModel {


  /**
   * Holds the latest search result with the current user removed. It is posted from the search
   * observer in getListUser.
   */
  val users = MutableLiveData<List<WSUser>>()
  val contacts = MutableLiveData<List<Entry>>()
  val roomCreated = MutableLiveData<String>()
  private val chatModel: ChatDao? // null when no chat database is available
  private var userSearch: LiveData<Resource<SearchFullResponse>>? = null
  init {
    chatModel = ChatDBManager.getDb(mChatConfig)?.chatModel()
    Log.d(false, LOG_TAG, "init RoomListViewModel")
  }

  /**
   * The view must also be a LifecycleOwner, or the casts throw. The three observers are registered
   * before the first search starts, so the first result reaches showUsers.
   */
  override fun addObserver(view: RoomCreateContract.View) {

    users.observe(view as LifecycleOwner, Observer {
      Log.d(false, LOG_TAG, "addObserver update user")
      view.showUsers(it)
    })

    contacts.observe(view as LifecycleOwner, Observer {
      Log.d(false, LOG_TAG, "addObserver update contacts")
      view.updateFriend(it)
    })

    roomCreated.observe(view as LifecycleOwner, Observer {
      Log.d(false, LOG_TAG, "addObserver update roomCreated")
      // A null room id is not passed on to the view.
      it?.let {

        view.onRoomCreated(it)
      }
    })
    getListUser(view)
  }

  /**
   * A null filter becomes an empty search string, and the request always carries an empty group
   * list.
   */
  override fun getListUser(view: RoomCreateContract.View, filter: String?) {
    Log.d(false, LOG_TAG, "getListUser filter=$filter")
    viewModelScope.launch(Dispatchers.Main) {
      val searchUsersRequest = SearchUsersRequest().apply {
        groups = ArrayList()
        search =  filter ?: ""
      }
      val repository = Injection.provideGalnovioCoreRepository()
      val userId = Injection.requireAppConfig().userId
      val data = repository.searchUsers(searchUsersRequest)
      // A new LiveData is observed on each call; the previous search stops being observed first.
      userSearch?.removeObservers(view as LifecycleOwner)
      userSearch = data
      // The observer is bound to the view's lifecycle, so LiveData stops delivering results once
      // that lifecycle is destroyed.
      data.observe(view as LifecycleOwner, Observer<Resource<SearchFullResponse>> { response ->
        when (response.status) {
          Status.SUCCESS -> {
            val resp = response?.data
            if (resp != null) {
              // the current user is excluded from the selectable users
              val listUser = resp.users?.toList()?.filter { it.id != userId}
              Log.e(LOG_TAG,"Chargement ok des users size=${listUser?.size}")
              users.postValue(listUser)
            } else {
              Log.e(LOG_TAG,"Error  chargement list user $response")
            }
          }
          // Errors and loading states are only logged, and users keeps its previous value.
          Status.ERROR -> {
            Log.e(LOG_TAG,"Erreur r\u00e9cup\u00e9ration  list user  $response")
          }
          else -> {
            Log.e(LOG_TAG,"loading chargement list user $response")
          }
        }
      })
    }
  }

  /**
   * The addition is skipped when no user id is configured, when the entry has the current user's
   * id, or when an equal entry is already selected. Example: with [A] selected, adding A leaves
   * [A] and adding B gives [A, B].
   */
  override fun addUser(user: Entry) {
    val userId = mChatConfig.galnovioConfig.userId
    if(userId != null) {
      if(userId != user.id) {
        // The value is set synchronously, so the next call reads the updated list.
        val previousContacts = contacts.value
        if(previousContacts == null){
          contacts.value = listOf(user)
        } else {
          if(!previousContacts.contains(user)) {
            contacts.value = previousContacts.plus(user)
          }
        }
      } else {
        Log.d(false, LOG_TAG,"addUser : on ne peut pas rajouter un user identique au sien")
      }
    } else {
      Log.d(false, LOG_TAG,"addUser : on ne peut pas rajouter un user lorsqu'on est pas connect\u00e9")
    }
  }

  /**
   * The contains check uses equality, but removal matches by id, so every entry sharing the user's
   * id is dropped. A null list becomes an empty list.
   */
  override fun deleteUser(user: Entry) {
    val previousContacts = contacts.value
    if(previousContacts == null){
      contacts.value = emptyList()
    } else if(previousContacts.contains(user)) {
      contacts.value = previousContacts.filter { it.id != user.id }
    }
  }

  /**
   * The selection is read once before the coroutine starts. Ids are sent as strings, and posting
   * the returned room id triggers onRoomCreated through the observer set in addObserver.
   */
  override fun createRoom(title: String?) {
    val contacts = this.contacts.value
    if(contacts.isNullOrEmpty()) {
      Log.e(false, LOG_TAG,"createRoom : aucun contact de s\u00e9lectionn\u00e9 ")
    } else {
      viewModelScope.launch {
        Log.d(false, LOG_TAG,"createRoom : $title for userId=${this@RoomCreateViewModel.contacts.value} ")
        val userIds = contacts.map { it.id.toString() }.toTypedArray()
        val room = ChatProvider.createRoom(mChatConfig,userIds, title)
        Log.d(false, LOG_TAG,"createRoom : room cr\u00e9\u00e9e : $room")
        roomCreated.postValue(room)
      }
    }
  }

  /**
   * A value of true disconnects chat and false reconnects it, both under the owner returned by
   * getOwner.
   */
  override fun togglePause(onPause: Boolean) {
    Log.d(false, LOG_TAG,"togglePause => onPause : $onPause")
    ModuleManager.showLog(mChatConfig.galnovioConfig, LOG_TAG, "togglePause:$onPause")
    if(onPause) {
      ChatProvider.disconnect(mChatConfig, getOwner())
    } else {
      ChatProvider.reinitConnection(mChatConfig, getOwner())
    }
  }

  /**
   * Gives the same constant owner string to both disconnect and reinitConnection.
   */
  private fun getOwner() = "createRoom";

  companion object {
    /**
     * The tag is the simple class name, "RoomCreateViewModel".
     */
    val LOG_TAG: String = RoomCreateViewModel::class.java.simpleName
  }

 }
