package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.dashboard.flow.item.GenericListFlowItem
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section

class GenericListItemBinder(val item: ItemQuickLaunch, val section: Section, val sizeOfView: Int, val fragment: FlowFragment, val displayBottomMargin: Boolean, val index: Int?, val lastIndex: Int?) : (GenericListFlowItem) -> Unit {
    override fun invoke(item: GenericListFlowItem) {
        item.item = this.item
        item.section = section
        item.sizeOfView = sizeOfView
        item.margin = fragment.paddingPixelSize
        item.needBottomMargin = displayBottomMargin && index == lastIndex
        item.identifier = section.id
    }
}
