/*
 * Pairs an event list view that takes a nullable list with a view model that observes on its
 * behalf.
 */
package io.galnovio.player.option.event

import io.galnovio.dataprovider.event.model.GalnovioEvent
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class PlayerDebugEventContract {

    interface View : BaseView<ViewModel> {
        fun setEventList(result: List<GalnovioEvent>?)
    }

    interface ViewModel :
        IViewModel<View> {}
}
