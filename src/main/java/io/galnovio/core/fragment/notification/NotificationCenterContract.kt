/*
 * Defines the contract between the notification center screen, which shows a list of pushes, and
 * the view model that loads them and marks them read.
 */
package io.galnovio.core.fragment.notification

import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class NotificationCenterContract {
    interface View : BaseView<ViewModel> {
        fun setPushList(result: List<GalnovioPush>)
    }

    interface ViewModel : IViewModel<View> {
        fun setPushsAsRead(pushs: List<GalnovioPush>)
        fun updateList()
    }
}
