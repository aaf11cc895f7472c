/*
 * Pairs a phone book view model with its view. The view model loads entries by group and section
 * and launches user requests with an optional search. The view then refreshes its adapter and UI
 * with the entries.
 */
package io.galnovio.core.fragment.phonebook

import io.galnovio.genericui.user.Entry
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class PhoneBookContract {
    interface ViewModel : IViewModel<View> {
        fun loadItems(view: View, forceRefresh: Boolean, idGroup: Long, sectionId: Long)
        fun launchUserRequest(view: View, groupId: Long, groupLabel: String?, sectionId: Long, search: String = "")
    }

    interface View : BaseView<ViewModel> {
        fun updateRecyclerViewAdapter(keepOnAppending: Boolean)
        fun updateUi(entry: MutableList<Entry>)
    }
}
