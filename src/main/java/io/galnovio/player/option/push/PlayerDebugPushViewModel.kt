package io.galnovio.player.option.push

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.event.dao.EventDatabase
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.utils.config.IConfig
import splitties.init.appCtx

class PlayerDebugPushViewModel : ViewModel(), PlayerDebugPushContract.ViewModel {

    private val config: IConfig = Injection.requireAppConfig()

    /**
     * Pushes come from the local event database, so the list holds what was stored on this device.
     */
    private val repo: EventDatabase = Injection.provideEventDB(appCtx)
    private var pushs: LiveData<List<GalnovioPush>>? = null

    /**
     * The view must also be a LifecycleOwner or the cast throws. Each call runs a fresh query and
     * replaces the view's observer of the previous one.
     */
    override fun addObserver(view: PlayerDebugPushContract.View) {
        pushs?.removeObservers(view as LifecycleOwner)
        pushs = repo.eventModel().getPushs(config.projectId)
        // Updates stop on their own when the view's lifecycle is destroyed.
        pushs?.observe(view as LifecycleOwner, { result ->
            view.setPushList(result)
        })
    }
}
