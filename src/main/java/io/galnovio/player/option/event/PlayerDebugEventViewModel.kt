/*
 * Supplies the event view with the events stored for the configured project, read as LiveData from
 * the event database.
 */
package io.galnovio.player.option.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.event.dao.EventDatabase
import io.galnovio.dataprovider.event.model.GalnovioEvent
import io.galnovio.utils.config.IConfig
import splitties.init.appCtx

class PlayerDebugEventViewModel : ViewModel(),
    PlayerDebugEventContract.ViewModel {
    private val config: IConfig = Injection.requireAppConfig()
    private val repo: EventDatabase = Injection.provideEventDB(appCtx)
    private var events: LiveData<List<GalnovioEvent>>? = null

    override fun addObserver(view: PlayerDebugEventContract.View) {
        // Removes any observers this fragment left on the previous LiveData, so repeated
        // addObserver calls, one per onCreateView, do not stack duplicate updates.
        events?.removeObservers(view as LifecycleOwner)
        events = repo.eventModel().getEvents(config.projectId)
        events?.observe(view as LifecycleOwner) {
            view.setEventList(it)
        }
    }
}
