/*
 * Backs an app details screen by loading an application preview and its login sessions from
 * repositories and relaying the results into MediatorLiveData fields that addObserver connects to
 * the view. Each request runs in viewModelScope and attaches the repository's LiveData as a
 * source, which is detached once the relevant emission arrives. Some observers chain further
 * loads: a successful session delete or data wipe reloads the sessions, and setting a default
 * version reloads the application. playerRepository must be assigned before any method that uses
 * it, and addObserver must run for results or chained reloads to happen.
 */
package io.galnovio.player.home.appsetting

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.auth.AppAuthRepositoryImpl
import io.galnovio.dataprovider.player.core.PlayerRepository
import io.galnovio.domain.AppConfig
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log

import kotlinx.coroutines.launch

class AppDetailsViewModel : ViewModel(), AppDetailsContract.ViewModel {

    private val appPreviewLiveData: MediatorLiveData<PlayerApplicationPreview> = MediatorLiveData()
    private val appSessionLiveData: MediatorLiveData<Array<AppConfig>> = MediatorLiveData()
    private val deleteSessionLiveData: MediatorLiveData<Boolean> = MediatorLiveData()
    private val appVersionLiveData: MediatorLiveData<Long> = MediatorLiveData()
    private val wipeDataLiveData: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * When this is null, every session method silently does nothing, because each call goes
     * through a safe call.
     */
    private var appAuthRepository : AppAuthRepositoryImpl? = Injection.provideAppAuthRepository()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var playerRepository: PlayerRepository

    override fun getApplication(appId: Long) {
        Log.d("AppDetailsViewModel", "getApplication = $appId")

        viewModelScope.launch {
            val response = playerRepository.getApplicationWithId(appId)
            // Only a SUCCESS emission is forwarded and detaches the source. Loading or error
            // emissions are ignored, and the source stays attached until a success arrives.
            appPreviewLiveData.addSource(response) {
                when (it?.status) {
                    Status.SUCCESS -> {
                        appPreviewLiveData.removeSource(response)
                        Log.d("AppDetailsViewModel", "appPreviewLiveData = ${it.data}")
                        appPreviewLiveData.postValue(it.data)
                    }
                    else -> {}
                }
            }
        }
    }

    override suspend fun setAppIsFavorite(
        projectId: Long,
        isFavorite: Boolean
    ): LiveData<Resource<Boolean>> {
        return playerRepository.setAppIsFavorite(projectId, isFavorite)
    }

    override fun getSessionsForApplication() {
        viewModelScope.launch {
            val response = appAuthRepository?.getSessions()
            response?.let {
                appSessionLiveData.addSource(response) {
                    when (it?.status) {
                        Status.SUCCESS -> {
                            appSessionLiveData.removeSource(response)
                        }
                        else -> {}
                    }
                    // This posts on every emission, not only on success, so loading or error
                    // states may post null data. The sessions observer skips null.
                    appSessionLiveData.postValue(it?.data)
                }
            }
        }
    }

    override fun wipeAllData(ctx: Context) {
        viewModelScope.launch {
            val response = appAuthRepository?.wipeAllData(ctx)
            response?.let {
                wipeDataLiveData.addSource(response) {
                    // The source is detached on its first emission, whatever its status, and that
                    // emission's data is posted. A loading-first repository would therefore post
                    // that state's data and drop later results.
                    wipeDataLiveData.removeSource(response)
                    wipeDataLiveData.postValue(response.value?.data)
                }
            }
        }

    }

    override fun changeSessionUse(appConfig: AppConfig, isUse: Boolean) {
        val id = appConfig.id
        val projectId = appConfig.projectId
        // Sessions can only be switched into use. Passing false, or a config missing either id,
        // does nothing.
        if (isUse && id != null && projectId != null) {
            viewModelScope.launch {
                // The steps run in order: mark the session used, save its login for the project,
                // then reload the preview so the view shows the new user.
                appAuthRepository?.changeSessionUsed(id)
                playerRepository.saveUserForApps(projectId, appConfig.login)
                getApplication(projectId)
            }
        }
    }

    override fun changeLocaleForSession(appConfig: AppConfig, locale: String) {
        val id = appConfig.id
        if (id != null) {
            viewModelScope.launch {
                appAuthRepository?.changeLangForSession(id, locale)
            }
        }
    }

    override fun deleteSession(appConfig: AppConfig) {
        val id = appConfig.id
        if (id != null) {
            viewModelScope.launch {
                val response = appAuthRepository?.deleteSession(id)
                response?.let {
                    deleteSessionLiveData.addSource(response) {
                        deleteSessionLiveData.removeSource(response)
                        // This sets the value directly rather than posting it. A true value makes
                        // the observer in addObserver reload the session list.
                        deleteSessionLiveData.value = it?.data
                    }
                }
            }
        }
    }

    override fun addObserver(view: AppDetailsContract.View) {

        // The view must also be a LifecycleOwner, or this cast throws ClassCastException.
        // Observers stop delivering values once that lifecycle is destroyed.
        appPreviewLiveData.observe(view as LifecycleOwner, {
            Log.d("AppDetailsViewModel", "appPreviewLiveData observe = $it")
            it?.let {
                Log.d("AppDetailsViewModel", "appPreviewLiveData observe = ${it.appId}")
                view.setApplication(it)
            }
        })
        appSessionLiveData.observe(view, {
            it?.let {
                it.forEach { session ->
                    Log.d(false, "AppDetailsViewModel", "Session : $session")
                }
                view.setSessions(it)
            }
        })
        deleteSessionLiveData.observe(view, {
            if (it == true) {
                getSessionsForApplication()
            }
        })
        // This LiveData carries the projectId set by setDefaultVersion. The observer uses it to
        // reload the application for that project.
        appVersionLiveData.observe(view, {
            it?.let {
                getApplication(it)
            }
        })

        wipeDataLiveData.observe(view, {

            if (it == true) {
                Log.d("AppDetailsViewModel", "All data have been wiped")
                getSessionsForApplication()
            }

        })
    }


    override fun setDefaultVersion(projectId: Long, appId: Long) {
        viewModelScope.launch {
            val response = playerRepository.setVersionIsDefault(projectId, appId)
            // The reload is triggered by the first emission, whatever its status, and the response
            // contents are not checked.
            appVersionLiveData.addSource(response) {
                appVersionLiveData.removeSource(response)
                appVersionLiveData.postValue(projectId)
            }
        }
    }
}
