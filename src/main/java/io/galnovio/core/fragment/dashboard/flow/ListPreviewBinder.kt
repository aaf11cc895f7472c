package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.dashboard.flow.item.ListPreviewItem
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section

/**
 * Apply all binders to listPreviewItem.
 * @property item Item to bind to listPreviewItem.
 * @property section Section corresponding to ItemQuickLaunch.
 * @property sizeOfView Current size of the view.
 * @property fragment FlowFragment.
 * @property displayBottomMargin Need bottom margin. If true display a margin under the last
 * element.
 * @property index Index of listPreviewItem.
 * @property lastIndex Index of the last item in the flow.
 */
internal class ListPreviewBinder(
    private val item: ItemQuickLaunch,
    private val section: Section?,
    private val sizeOfView: Int,
    private val fragment: FlowFragment,
    private val displayBottomMargin: Boolean,
    private val index: Int?,
    private val lastIndex: Int?
) : (ListPreviewItem) -> Unit {

    /**
     * Assign ItemQuickLaunch to listPreviewItem.
     *
     * @param listPreviewItem Model ListPreviewItem used to list items.
     */
    override fun invoke(listPreviewItem: ListPreviewItem) {
        with(listPreviewItem) {
            this.item = this@ListPreviewBinder.item
            this.section = this@ListPreviewBinder.section
            // Padding is removed from both sides, e.g. width 1080 with padding 16 gives 1080 - 32
            // = 1048. The result can go negative if the padding exceeds half the width.
            this.sizeOfView = this@ListPreviewBinder.sizeOfView -
                    2 * this@ListPreviewBinder.fragment.paddingPixelSize
            this.listener = this@ListPreviewBinder.fragment
            // Only the last index gets a bottom margin when requested. Null equals null, so both
            // unknown indexes also pass.
            this.needBottomMargin = this@ListPreviewBinder.displayBottomMargin &&
                    this@ListPreviewBinder.index == this@ListPreviewBinder.lastIndex
            // Falls back to -1L when the section is null.
            this.identifier = this@ListPreviewBinder.section?.id ?: -1L
        }
    }
}
