package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.dashboard.flow.item.tagged.TaggedWithColumnItem
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section

/**
 * Apply all binders to taggedWithColumnItem.
 * @property item Item to bind to taggedWithColumnItem.
 * @property section Section corresponding to ItemQuickLaunch.
 * @property sizeOfView Current size of the view.
 * @property fragment FlowFragment.
 * @property displayBottomMargin Need bottom margin. If true display a margin under the last
 * element.
 * @property index Index of taggedWithColumnItem.
 * @property lastIndex Index of the last item in the flow.
 */
internal class TaggedColumnBinder(
    private val item: ItemQuickLaunch,
    private val section: Section?,
    private val sizeOfView: Int,
    private val fragment: FlowFragment,
    private val displayBottomMargin: Boolean,
    private val index: Int?,
    private val lastIndex: Int?
) : (TaggedWithColumnItem) -> Unit {

    /**
     * Assign ItemQuickLaunch to taggedWithColumnItem.
     *
     * @param taggedWithColumnItem Model TaggedWithColumnItem used to list items.
     */
    override fun invoke(taggedWithColumnItem: TaggedWithColumnItem) {
        with(taggedWithColumnItem) {
            this.item = this@TaggedColumnBinder.item
            this.section = this@TaggedColumnBinder.section
            // Width minus padding on left and right, e.g. 1440 - 2 * 32 = 1376. Nothing prevents a
            // negative result.
            this.sizeOfView = this@TaggedColumnBinder.sizeOfView -
                    2 * this@TaggedColumnBinder.fragment.paddingPixelSize
            // Requires displayBottomMargin and index equal to lastIndex. Matching nulls also
            // satisfy the equality.
            this.needBottomMargin = this@TaggedColumnBinder.displayBottomMargin &&
                    this@TaggedColumnBinder.index == this@TaggedColumnBinder.lastIndex
            // With no section the identifier is -1L, shared by all such items.
            this.identifier = this@TaggedColumnBinder.section?.id ?: -1L
        }
    }
}
