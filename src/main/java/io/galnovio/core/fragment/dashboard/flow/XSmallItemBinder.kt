package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.dashboard.flow.item.XSmallItem
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section

class XSmallItemBinder(val item: ItemQuickLaunch, val section: Section?, val sizeOfView: Int, val fragment: FlowFragment) :
        (XSmallItem) -> Unit {
    override fun invoke(it: XSmallItem) {

        it.item = item
        it.section = section
        it.sizeOfView = sizeOfView - fragment.paddingPixelSize * 6
        it.margin = fragment.paddingPixelSize
        it.identifier = section?.id ?: -1
    }
}
