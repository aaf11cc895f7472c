package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.dashboard.flow.item.GenericPreviewItem
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section
import io.galnovio.utils.base.modules.ModuleBaseFragment

class GenericPreviewItemBinder2(val item: ItemQuickLaunch, val section: Section, val fragment: FlowFragment, val displayBottomMargin: Boolean, val index: Int?, val lastIndex: Int?) :
        (GenericPreviewItem) -> Unit {
    override fun invoke(item: GenericPreviewItem) {
        item.item = this.item
        item.section = section
        item.setHostFragment(fragment as ModuleBaseFragment.OnModuleListener)
        item.needBottomMargin = displayBottomMargin && index == lastIndex
        item.identifier = section.id
    }
}
