/*
 * Pairs a push-list view, which receives a nullable list of GalnovioPush records, with its
 * view-model interface.
 */
package io.galnovio.player.option.push

import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class PlayerDebugPushContract {

    interface View : BaseView<ViewModel> {

        fun setPushList(result: List<GalnovioPush>?)

    }

    interface ViewModel : IViewModel<View>

}
