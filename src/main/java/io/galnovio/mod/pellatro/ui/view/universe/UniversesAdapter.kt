/*
 * Delegate adapter whose sole delegate renders UniversesItemRow entries and reports the tapped
 * Universe to onItemClick.
 */
package io.galnovio.mod.pellatro.ui.view.universe

import io.pellatro.mapwizesdk.api.Universe
import io.galnovio.utils.base.ListDelegateAdapter

class UniversesAdapter(onItemClick: (Universe) -> Unit) : ListDelegateAdapter() {
    init {
        delegatesManager.addDelegate(UniversesItemDelegate(onItemClick))
    }
}
