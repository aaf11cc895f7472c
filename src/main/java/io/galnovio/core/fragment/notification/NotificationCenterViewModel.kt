/*
 * Loads the project's public pushes, with their read state, from the event database on the IO
 * dispatcher and publishes them through LiveData to the observing view. Marking pushes read sets
 * isRead, stores them, and then reloads, so the view gets the refreshed list through the same
 * observer.
 */
package io.galnovio.core.fragment.notification

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.utils.config.IConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import splitties.init.appCtx

class NotificationCenterViewModel : ViewModel(), NotificationCenterContract.ViewModel {

    val config: IConfig = Injection.requireAppConfig()


    private val repo = Injection.provideEventDB(appCtx)
    private val pushs = MutableLiveData<List<GalnovioPush>>()

    private fun updatePush() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.eventModel().getPublicPushsWithRead(config.projectId)
            // postValue is used because this runs on a background thread.
            pushs.postValue(result)
        }
    }

    /**
     * The passed push objects themselves are changed, and are copied into listPush before the
     * coroutine starts.
     */
    override fun setPushsAsRead(pushs: List<GalnovioPush>) {
        val listPush = arrayListOf<GalnovioPush>()
        for (push in pushs) {
            push.isRead = true
            listPush.add(push)
        }

        viewModelScope.launch(Dispatchers.IO) {
            repo.eventModel().updatePush(listPush)
            updatePush()
        }
    }

    override fun updateList() {
        updatePush()
    }

    override fun addObserver(view: NotificationCenterContract.View) {
        // The observer is tied to the view's lifecycle, and the view must be a LifecycleOwner. The
        // first load starts right after observing begins.
        pushs.observe(view as LifecycleOwner) {
            view.setPushList(it)
        }
        updatePush()
    }

}
