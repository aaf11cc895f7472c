package io.galnovio.dataprovider.app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.AppAuthenticateResponse
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.sessionMessage
import kotlinx.coroutines.launch

/*
 * Steps of AppAuthRepositoryImpl that follow a remote answer; they run on its UI scope.
 */

/**
 * A successful login is kept on the device and made the current session before it is handed on;
 * then block gets the new session's ids and the user's connection is announced.
 */
internal fun LiveData<Resource<AppAuthenticateResponse>>.mediatorAuthProcess(
    repo: AppAuthRepositoryImpl,
    block: ((projectId: Long?, appId: Long?, login: String?, secret: String?) -> Unit)? = null
): LiveData<Resource<AppAuthenticateResponse>> {
    val source = this
    val result = MediatorLiveData<Resource<AppAuthenticateResponse>>()
    result.addSource(source) { resource ->
        val auth = resource?.data
        if (resource?.status != Status.SUCCESS || auth == null) {
            result.value = resource
            return@addSource
        }
        result.removeSource(source)
        repo.repoScope.launch {
            val appConfig = repo.saveAuthentData(auth)
            if (appConfig == null) {
                result.value = Resource.error("no local config", data = auth)
                return@launch
            }
            repo.refreshConfig(appConfig.sessionMessage) {
                block?.invoke(appConfig.projectId, appConfig.appId, appConfig.login, appConfig.secret)
                result.postValue(resource)
            }
            EventManager.postEventConnect(appConfig.projectId ?: -1, auth.user?.login, auth.user?.firstname, auth.user?.lastname)
        }
    }
    return result
}

/**
 * The back-end ended the session: the local one goes too, then the disconnection is announced.
 */
internal fun disconnectOnSuccess(
    mediator: MediatorLiveData<Resource<Boolean>>,
    localDisconnect: LiveData<Resource<Boolean>>,
    repo: AppAuthRepositoryImpl,
    finishCentral: Boolean
) {
    val projectId = repo.currentConfig.projectId
    mediator.addSource(localDisconnect) { result ->
        mediator.removeSource(localDisconnect)
        EventManager.postEventDisconnect(projectId, finishCentral)
        mediator.value = result
    }
}

/**
 * The deleted session is gone on the back-end: its local copy is dropped and the session left on
 * the device becomes the current one.
 */
internal suspend fun deleteSessionCleanup(mediator: MediatorLiveData<Resource<Boolean>>, repo: AppAuthRepositoryImpl, login: String) {
    val localDisconnect = repo.local.disconnect(login)
    mediator.addSource(localDisconnect) { result ->
        mediator.removeSource(localDisconnect)
        repo.refreshConfig(repo.currentConfig.getSessionMessage())
        mediator.value = result
    }
}

/**
 * The profile the back-end stored is kept on the device too.
 */
internal suspend fun storeUserInfoCache(repo: AppAuthRepositoryImpl, user: WSUser) {
    repo.local.saveUserInfo(user)
}
