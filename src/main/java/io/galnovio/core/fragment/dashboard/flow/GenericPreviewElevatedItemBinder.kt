package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.dashboard.flow.item.GenericPreviewElevatedItem
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section

class GenericPreviewElevatedItemBinder(val item: ItemQuickLaunch, val section: Section, val fragment: FlowFragment, val displayBottomMargin: Boolean, val index: Int?, val lastIndex: Int?) :
        (GenericPreviewElevatedItem) -> Unit {
    override fun invoke(item: GenericPreviewElevatedItem) {
        item.item = this.item
        item.section = section
        item.hostFragment = fragment
        item.needBottomMargin = displayBottomMargin && index == lastIndex
        item.identifier = section.id
    }
}
