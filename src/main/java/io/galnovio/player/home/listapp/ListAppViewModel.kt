/*
 * Loads a list of player applications from the repository, either the favourites or one owner's
 * apps, and relays it to a view. Each load replaces the source followed by a MediatorLiveData,
 * seeds the mediator with an empty success, and stops following the source once it reports
 * success. addObserver needs a view that is a LifecycleOwner. It maps each Resource status to a
 * Stats value and an app array, and records that results were shown so later loads use the small
 * loading state. The remaining overrides pass repository LiveData straight through.
 */
package io.galnovio.player.home.listapp

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.galnovio.dataprovider.player.core.PlayerRepository
import io.galnovio.dataprovider.utils.LocalDataNotFoundException
import io.galnovio.dataprovider.utils.RemoteDataNotFoundException
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ListAppViewModel : ViewModel(), ListAppContract.ViewModel {

    /**
     * Must be assigned before any load or pass-through call, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerRepository: PlayerRepository
    var titleLiveData = MutableLiveData<String>()
    /**
     * Owner of the last list loaded; null means the favourites list, and refreshListApp uses this
     * to pick which load to repeat.
     */
    private val ownerLiveData = MutableLiveData<String?>()
    private val statsLiveData = MutableLiveData<ListAppContract.Stats>()
    private val previewAppLiveData = MediatorLiveData<Resource<Array<PlayerApplicationPreview>>>()
    /** The list's source being followed; a new load stops following it. */
    private var followedSource: LiveData<Resource<Array<PlayerApplicationPreview>>>? = null
    /**
     * Set once apps have been shown, so setLoadingMode chooses SMALL_LOADING; a forced refresh
     * clears it.
     */
    private var alreadyLoad = false


    /**
     * Redisplays the array the mediator already holds without loading; does nothing when there is
     * no value or no data yet.
     */
    override fun showApps(view: ListAppContract.View) {
        previewAppLiveData.value?.let { res ->
            res.data?.let { apps ->
                statsLiveData.value = ListAppContract.Stats.RESULT
                view.showApps(apps)
            }
        }
    }

    /**
     * For example, after owner "x" was loaded, refreshListApp(true) clears alreadyLoad, so the
     * state goes to BIG_LOADING and x is reloaded.
     */
    override fun refreshListApp(force: Boolean) {
        if (force)
            alreadyLoad = false
        if (ownerLiveData.value == null) {
            getFavListApp()
        } else {
            launchRefreshListApp(ownerLiveData.value!!)
        }
    }

    override fun getListAppForOwner(title : String, owner: String) {
        titleLiveData.postValue(title)
        launchRefreshListApp(owner)
    }

    override fun getFavListApp(title : String) {
        titleLiveData.postValue(title)
        getFavListApp()
    }

    private fun getFavListApp() {
        // Runs on Main because the value setters and addSource on LiveData must be called on the
        // main thread.
        GlobalScope.launch(Dispatchers.Main) {
            setLoadingMode()
            ownerLiveData.value = null
            val source = playerRepository.getMyFavApps()
            // Removing the previous source first keeps late results from an earlier load from
            // overwriting this list.
            followedSource?.let { previewAppLiveData.removeSource(it) }
            followedSource = source

            previewAppLiveData.postValue(Resource.success(emptyArray()))
            // Stop following the source once it has delivered a successful result
            previewAppLiveData.addSource(source) { res ->
                previewAppLiveData.postValue(res)
                if (res?.status == Status.SUCCESS) {
                    previewAppLiveData.removeSource(source)
                }
            }
        }
    }

    /**
     * Runs before every load, so the view's loading state always precedes the new data.
     */
    private fun setLoadingMode() {
        statsLiveData.value =
            if (alreadyLoad) ListAppContract.Stats.SMALL_LOADING else ListAppContract.Stats.BIG_LOADING
    }

    /**
     * Same sequence as getFavListApp, but it records the owner so refreshListApp repeats this
     * owner's load.
     */
    private fun launchRefreshListApp(owner: String): Job = GlobalScope.launch(Dispatchers.Main) {
        setLoadingMode()
        ownerLiveData.value = owner
        val source = playerRepository.getOwnerApps(owner)
        followedSource?.let { previewAppLiveData.removeSource(it) }
        followedSource = source

        previewAppLiveData.postValue(Resource.success(emptyArray()))
        previewAppLiveData.addSource(source) { res ->
            previewAppLiveData.postValue(res)
            if (res?.status == Status.SUCCESS) {
                previewAppLiveData.removeSource(source)
            }
        }

    }

    /**
     * True only when a context is given and the "packageMedia" path from AppUtils for this project
     * and app exists; a null context gives false.
     */
    override fun mediaPackageIsPresent(context: Context?, projectId: Long, appId: Long): Boolean {

        return context?.let {
            AppUtils.getAppPackagePath(
                it,
                projectId,
                appId,
                "packageMedia"
            ).exists()
        } ?: false
    }

    /**
     * This method and the next two return the repository's LiveData unchanged; callers observe
     * them for status and data.
     */
    override suspend fun getAppWithId(projectId: Long): LiveData<Resource<PlayerApplicationPreview>> {
        return playerRepository.getApplicationWithId(projectId)
    }

    override suspend fun downloadMediaPackageForApp(
        projectId: Long,
        appId: Long
    ): LiveData<Resource<Boolean>> {
        return playerRepository.getAppMediaPackage(projectId, appId)
    }

    override suspend fun toggleFavorite(projectId: Long, isFavorite: Boolean): LiveData<Resource<Boolean>> {
        return playerRepository.setAppIsFavorite(projectId,isFavorite)
    }

    override fun addObserver(view: ListAppContract.View) {
        // The cast throws ClassCastException if the view is not a LifecycleOwner.
        previewAppLiveData.observe(view as LifecycleOwner) { res ->
            when (res?.status) {
                // Cached non-empty data arriving while still loading is shown early; empty loading
                // data leaves the loading state in place.
                Status.LOADING -> {
                    if (res.data?.isNotEmpty() == true) {
                        statsLiveData.value = ListAppContract.Stats.RESULT
                        alreadyLoad = true
                        view.showApps(res.data!!)
                    }
                }
                Status.SUCCESS -> {
                    // An empty successful list maps to NO_RESULT, which includes the empty seed
                    // posted at the start of each load.
                    if (res.data?.isEmpty() == true)
                        statsLiveData.value = ListAppContract.Stats.NO_RESULT
                    else {
                        statsLiveData.value = ListAppContract.Stats.RESULT
                        alreadyLoad = true
                        view.showApps(res.data!!)
                    }
                }
                Status.ERROR -> {
                    // Only these two exception types change the state; any other error leaves it
                    // as it was.
                    when (res.throwable) {
                        is LocalDataNotFoundException -> {
                            statsLiveData.value = ListAppContract.Stats.NO_RESULT
                        }
                        is RemoteDataNotFoundException -> {
                            // Remote data is missing, but any cached apps carried in the error are
                            // still shown.
                            if (res.data?.isNotEmpty() == true) {
                                statsLiveData.value = ListAppContract.Stats.RESULT
                                alreadyLoad = true
                                view.showApps(res.data!!)
                            } else {
                                statsLiveData.value = ListAppContract.Stats.NO_RESULT
                            }
                        }
                    }
                }
                else -> {}
            }

        }


        // Null states are skipped through return@observe, so setStats only receives real values.
        statsLiveData.observe(view){view.setStats(it?:return@observe )}
        titleLiveData.observe(view){
            it?.let { view.setTitle(it) }
        }

    }


}
