package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.dashboard.flow.item.GenericActionItem
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section

/**
 * Apply all binders to genericActionItem.
 * @property item Item to bind to genericActionItem.
 * @property section Section corresponding to ItemQuickLaunch.
 * @property sizeOfView Current size of the view.
 * @property fragment FlowFragment.
 * @property displayBottomMargin Need bottom margin. If true display a margin under the last
 * element.
 * @property index Index of genericActionItem.
 * @property lastIndex Index of the last item in the flow.
 */
internal class GenericActionBinder(
    private val item: ItemQuickLaunch,
    private val section: Section?,
    private val sizeOfView: Int,
    private val fragment: FlowFragment,
    private val displayBottomMargin: Boolean,
    private val index: Int?,
    private val lastIndex: Int?
) : (GenericActionItem) -> Unit {

    /**
     * Assign ItemQuickLaunch to genericActionItem.
     *
     * @param genericActionItem Model GenericActionItem used to list items.
     */
    override fun invoke(genericActionItem: GenericActionItem) {
        with(genericActionItem) {
            this.item = this@GenericActionBinder.item
            this.section = this@GenericActionBinder.section
            this.sizeOfView = this@GenericActionBinder.sizeOfView
            // The margin is taken live from the fragment's padding pixel size.
            this.margin = this@GenericActionBinder.fragment.paddingPixelSize
            // Requires both the display flag and index == lastIndex. Null for both indexes counts
            // as last.
            this.needBottomMargin = this@GenericActionBinder.displayBottomMargin &&
                    this@GenericActionBinder.index == this@GenericActionBinder.lastIndex
            // A null section gives identifier -1L, so section-less action items cannot be told
            // apart by identifier.
            this.identifier = this@GenericActionBinder.section?.id ?: -1L
        }
    }
}
