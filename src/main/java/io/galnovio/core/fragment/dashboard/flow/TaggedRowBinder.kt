package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.dashboard.flow.item.tagged.TaggedWithRowItem
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section

/**
 * Apply all binders to taggedWithRowItem.
 * @property item Item to bind to taggedWithRowItem.
 * @property section Section corresponding to ItemQuickLaunch.
 * @property sizeOfView Current size of the view.
 * @property fragment FlowFragment.
 * @property displayBottomMargin Need bottom margin. If true display a margin under the last
 * element.
 * @property index Index of taggedWithRowItem.
 * @property lastIndex Index of the last item in the flow.
 */
internal class TaggedRowBinder(
    private val item: ItemQuickLaunch,
    private val section: Section?,
    private val sizeOfView: Int,
    private val fragment: FlowFragment,
    private val displayBottomMargin: Boolean,
    private val index: Int?,
    private val lastIndex: Int?
) : (TaggedWithRowItem) -> Unit {

    /**
     * Assign ItemQuickLaunch to taggedWithRowItem.
     *
     * @param taggedWithRowItem Model TaggedWithRowItem used to list items.
     */
    override fun invoke(taggedWithRowItem: TaggedWithRowItem) {
        with(taggedWithRowItem) {
            this.item = this@TaggedRowBinder.item
            this.section = this@TaggedRowBinder.section
            // Subtracts padding on both sides, e.g. 720 - 2 * 24 = 672. This is not clamped, so
            // large padding gives a negative size.
            this.sizeOfView = this@TaggedRowBinder.sizeOfView -
                    2 * this@TaggedRowBinder.fragment.paddingPixelSize
            // The margin is limited to the last item when enabled. Both indexes null counts as
            // last.
            this.needBottomMargin = this@TaggedRowBinder.displayBottomMargin &&
                    this@TaggedRowBinder.index == this@TaggedRowBinder.lastIndex
            // -1L is the identifier for items without a section.
            this.identifier = this@TaggedRowBinder.section?.id ?: -1L
        }
    }
}
