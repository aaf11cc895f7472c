/*
 * Loads the signed-in user once, at construction, and hands the outcome to whichever view
 * registers through addObserver. getUser runs on the main dispatcher and asks the auth repository
 * for a user LiveData, then relays only its first emission into userLiveData. A missing
 * repository, missing info, an error status or empty data all become null. addObserver maps null
 * to setNotConnected and a user to setUser, while goToLogin posts a login action built from the
 * app config.
 */
package io.galnovio.mod.vcard.ui

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import io.galnovio.dataprovider.Injection
import io.galnovio.domain.WSUser
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class VcardViewModel : ViewModel(), VCardContract.ViewModel {

    private val authApp = Injection.provideAppAuthRepository()
    private var config: IConfig? = Injection.provideAppConfig()

    private val userLiveData = MediatorLiveData<WSUser?>()

    /**
     * SupervisorJob keeps one failing child from cancelling the scope; onCleared cancels it so a
     * pending lookup ends with the view model.
     */
    private val parentJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Main + parentJob
    private val scope = CoroutineScope(coroutineContext)

    init {
        getUser()
    }

    private fun getUser() {
        scope.launch {
            if (authApp == null) {
                userLiveData.postValue(null)
                return@launch
            }

            val userInfo = authApp.getUserInfo()
            if (userInfo == null) {
                userLiveData.postValue(null)
                return@launch
            }
            userLiveData.addSource(userInfo) {
                // Removing the source inside its own first callback makes this a one-shot read, so
                // a later LOADING-to-SUCCESS update of userInfo is never relayed.
                userLiveData.removeSource(userInfo)
                when (it.status) {
                    // A LOADING emission that already carries data is shown as a user; LOADING
                    // without data reads as not connected.
                    Status.SUCCESS, Status.LOADING -> {
                        if (it.data == null) {
                            userLiveData.postValue(null)
                        } else {
                            userLiveData.postValue(it.data)
                        }
                    }
                    else -> userLiveData.postValue(null)
                }
            }
        }
    }

    override fun goToLogin(context: Context) {
        // With no config, no event is posted and the call does nothing.
        config?.let {
            EventManager.postEvent(
                GenericActionMessage(
                    GenericActionMessage.getLoginAction(
                        it.login
                    )
                )
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }

    override fun addObserver(view: VCardContract.View) {
        // The view must also be a LifecycleOwner, or this cast throws ClassCastException.
        userLiveData.observe(view as LifecycleOwner, Observer { user ->
            when (user) {
                null -> view.setNotConnected()
                else -> view.setUser(user)
            }
        })
    }
}
