/*
 * Pairs the log screen's view, which receives the current list of entries or null, with a view
 * model that can clear the log.
 */
package io.galnovio.player.option.log

import io.galnovio.dataprovider.event.model.GalnovioLog
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class PlayerDebugLogContract {

    interface View : BaseView<ViewModel> {

        fun setEventLog(result: List<GalnovioLog>?)
    }

    interface ViewModel : IViewModel<View> {

        fun clearLog()
    }
}
