package io.galnovio.core.splashscreen

import android.app.Activity
import android.content.res.AssetManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status

internal class SplashScreenViewModelFirstInitLoad(
    private val liveData: MediatorLiveData<Boolean>,
    private val getData: LiveData<Resource<ApplicationDetail>>,
    private val local: Resource<ApplicationDetail>?,
    private val model: SplashScreenViewModel,
    private val assets: AssetManager,
    private val activity: Activity,
    private val appId: Long,
    private val forceRefresh: Boolean
) {
    operator fun invoke()
    {
        // Detached first so this runs once per result and does not fire again on later emissions.
        liveData.removeSource(getData)
        when {
            // An error status falls back to the bundled JSON even when stale cached data exists.
            local?.data == null || local.status == Status.ERROR -> {
                //si les données ne sont pas en cache local il recharge des données depuis le fichier json de démo
                //TODO Bien gérer le cas ou on se retrouve par la
                model.loadDataJSON(
                    assets,
                    activity.applicationContext,
                    appId
                )
                liveData.postValue(true)

            }
            // A refresh was requested over valid cached data, so the stored application data is
            // cleared.
            local.data != null && forceRefresh -> {
                model.clearApplicationData(activity.applicationContext, appId)
                liveData.postValue(true)

            }
            else -> {
                // Every branch posts true, so observers always continue regardless of which path
                // ran.
                liveData.postValue(true)
            }
        }
    }

}
