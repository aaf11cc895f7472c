package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.dashboard.flow.item.TitleFlowItem
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section

/**
 * Apply all binders to titleFlow.
 * @property item Item to bind to titleFlow.
 * @property section Section corresponding to ItemQuickLaunch.
 * @property displayBottomMargin Need bottom margin. If true display a margin under the last
 * element.
 * @property index Index of titleFlow.
 * @property lastIndex Index of the last item in the flow.
 * @property fragment FlowFragment.
 */
internal class TitleFlowBinder(
    private val item: ItemQuickLaunch,
    private val section: Section?,
    private val displayBottomMargin: Boolean,
    private val index: Int?,
    private val lastIndex: Int?,
    private val fragment: FlowFragment
) : (TitleFlowItem) -> Unit {

    /**
     * Assign ItemQuickLaunch to titleFlow.
     *
     * @param titleFlow Model TitleFlow used to list items.
     */
    override fun invoke(titleFlow: TitleFlowItem) {
        with(titleFlow) {
            this.item = this@TitleFlowBinder.item
            this.section = this@TitleFlowBinder.section
            // Only the final entry gets the margin, and only when displayBottomMargin is true.
            // Both indexes null also passes.
            this.needBottomMargin = this@TitleFlowBinder.displayBottomMargin &&
                    this@TitleFlowBinder.index == this@TitleFlowBinder.lastIndex
            // These function references call back into the fragment, so the item holds the
            // fragment for as long as it is bound.
            this.updateTitleFlow = this@TitleFlowBinder.fragment::updateTitleFlow
            this.updateNotificationBadge = this@TitleFlowBinder.fragment::updateNotificationBadge
            // -1L stands in as the identifier when there is no section.
            this.identifier = this@TitleFlowBinder.section?.id ?: -1L
        }
    }
}
