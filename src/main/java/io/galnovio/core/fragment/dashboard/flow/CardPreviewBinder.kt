package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.dashboard.flow.item.CardPreviewFlowItem
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section

/**
 * Apply all binders to cardPreviewItem.
 * @property item Item to bind to cardPreviewFlow.
 * @property section Section corresponding to ItemQuickLaunch.
 * @property density Current screen pixel density.
 * @property displayBottomMargin Need bottom margin. If true display a margin under the last
 * element.
 * @property index Index of cardPreviewFlow.
 * @property lastIndex Index of the last item in the flow.
 * @property fragment FlowFragment.
 */
internal class CardPreviewBinder(
    private val item: ItemQuickLaunch,
    private val section: Section?,
    private val density: Float,
    private val displayBottomMargin: Boolean,
    private val index: Int?,
    private val lastIndex: Int?,
    private val fragment: FlowFragment
) : (CardPreviewFlowItem) -> Unit {

    /**
     * Assign ItemQuickLaunch to cardPreviewItem.
     *
     * @param cardPreviewItem Model CardPreview used to list items.
     */
    override fun invoke(cardPreviewItem: CardPreviewFlowItem) {
        // Copies this binder's state onto the reused item, so every field must be set here to
        // clear values left from earlier binding.
        with(cardPreviewItem) {
            this.item = this@CardPreviewBinder.item
            this.section = this@CardPreviewBinder.section
            this.density = this@CardPreviewBinder.density
            // The bottom margin goes only on the last item, and only when requested. If index and
            // lastIndex are both null they compare equal, so the margin still applies.
            this.needBottomMargin = this@CardPreviewBinder.displayBottomMargin &&
                    this@CardPreviewBinder.index == this@CardPreviewBinder.lastIndex
            this.listener = this@CardPreviewBinder.fragment
            // With no section the identifier falls back to -1L, so every section-less card shares
            // that value.
            this.identifier = this@CardPreviewBinder.section?.id ?: -1L
        }
    }
}
