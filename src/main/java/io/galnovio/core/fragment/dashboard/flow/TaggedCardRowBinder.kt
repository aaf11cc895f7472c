package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.dashboard.flow.item.tagged.TaggedCardWithRowItem
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section

/**
 * Apply all binders to taggedCardWithRowItem.
 * @property item Item to bind to taggedCardWithRowItem.
 * @property section Section corresponding to ItemQuickLaunch.
 * @property sizeOfView Current size of the view.
 * @property fragment FlowFragment.
 * @property displayBottomMargin Need bottom margin. If true display a margin under the last
 * element.
 * @property index Index of taggedCardWithRowItem.
 * @property lastIndex Index of the last item in the flow.
 */
internal class TaggedCardRowBinder(
    private val item: ItemQuickLaunch,
    private val section: Section?,
    private val sizeOfView: Int,
    private val fragment: FlowFragment,
    private val displayBottomMargin: Boolean,
    private val index: Int?,
    private val lastIndex: Int?
) : (TaggedCardWithRowItem) -> Unit {

    /**
     * Assign ItemQuickLaunch to taggedCardWithRowItem.
     *
     * @param taggedCardWithRowItem Model TaggedCardWithRowItem used to list items.
     */
    override fun invoke(taggedCardWithRowItem: TaggedCardWithRowItem) {
        with(taggedCardWithRowItem) {
            this.item = this@TaggedCardRowBinder.item
            this.section = this@TaggedCardRowBinder.section
            // Removes both side paddings, e.g. 1080 - 2 * 40 = 1000. There is no lower bound, so
            // the result may drop below zero.
            this.sizeOfView = this@TaggedCardRowBinder.sizeOfView -
                    2 * this@TaggedCardRowBinder.fragment.paddingPixelSize
            // The bottom margin applies only to the last item and only when requested. Null index
            // and lastIndex compare equal.
            this.needBottomMargin = this@TaggedCardRowBinder.displayBottomMargin &&
                    this@TaggedCardRowBinder.index == this@TaggedCardRowBinder.lastIndex
            // A missing section maps to -1L.
            this.identifier = this@TaggedCardRowBinder.section?.id ?: -1L
        }
    }
}
