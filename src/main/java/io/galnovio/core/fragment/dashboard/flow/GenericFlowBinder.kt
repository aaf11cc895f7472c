package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.dashboard.flow.item.GenericFlowItem
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section

/**
 * Apply all binders to genericFlowItem.
 * @property item Item to bind to genericFlowItem.
 * @property section Section corresponding to ItemQuickLaunch.
 * @property sizeOfView Current size of the view.
 * @property fragment FlowFragment.
 * @property displayBottomMargin Need bottom margin. If true display a margin under the last
 * element.
 * @property index Index of genericFlowItem.
 * @property lastIndex Index of the last item in the flow.
 */
internal class GenericFlowBinder(
    private val item: ItemQuickLaunch,
    private val section: Section,
    private val sizeOfView: Int,
    private val fragment: FlowFragment,
    private val displayBottomMargin: Boolean,
    private val index: Int?,
    private val lastIndex: Int?
) : (GenericFlowItem) -> Unit {

    /**
     * Assign ItemQuickLaunch to genericFlowItem.
     *
     * @param genericFlowItem Model GenericFlowItem used to list items.
     */
    override fun invoke(genericFlowItem: GenericFlowItem) {
        with(genericFlowItem) {
            this.item = this@GenericFlowBinder.item
            this.section = this@GenericFlowBinder.section
            this.sizeOfView = this@GenericFlowBinder.sizeOfView
            // The margin comes from the fragment's padding at bind time, not from a value fixed in
            // the binder.
            this.margin = this@GenericFlowBinder.fragment.paddingPixelSize
            // The margin applies only when it was requested and this is the last index. Two null
            // indexes compare equal and also qualify.
            this.needBottomMargin = this@GenericFlowBinder.displayBottomMargin &&
                    this@GenericFlowBinder.index == this@GenericFlowBinder.lastIndex
            // Unlike the nullable-section binders, this one has no -1L fallback because the
            // section is required.
            this.identifier = this@GenericFlowBinder.section.id
        }
    }
}
