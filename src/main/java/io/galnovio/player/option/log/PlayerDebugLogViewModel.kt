/*
 * Supplies the log list for the configured project. addObserver takes the log collector's LiveData
 * for config.projectId and forwards each emitted list to the view. clearLog asks the same
 * collector to empty its log.
 */
package io.galnovio.player.option.log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.event.LogCollector
import io.galnovio.dataprovider.event.model.GalnovioLog
import io.galnovio.utils.base.modules.ModuleManager

class PlayerDebugLogViewModel : ViewModel(), PlayerDebugLogContract.ViewModel {

    private val config = Injection.requireAppConfig()

    private var events: LiveData<List<GalnovioLog>>? = null

    override fun addObserver(view: PlayerDebugLogContract.View) {

        // The view must be a LifecycleOwner, or these casts fail.
        this.events?.removeObservers(view as LifecycleOwner)
        val module = ModuleManager.logCollector
        // a missing collector also resets the events
        if (module is LogCollector?){

            this.events = module?.getLog(config.projectId)
        }
        this.events?.observe(view as LifecycleOwner, Observer { result -> view.setEventLog(result) })
    }

    override fun clearLog() {

        ModuleManager.logCollector?.clearLog()
    }
}
