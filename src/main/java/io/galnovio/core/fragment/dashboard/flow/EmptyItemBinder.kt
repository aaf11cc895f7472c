package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.dashboard.flow.item.EmptyItem
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section

/**
 * Apply all binders to emptyItem.
 * @property item Item to bind to emptyItem.
 * @property section Section corresponding to ItemQuickLaunch.
 */
internal class EmptyItemBinder(
    private val item: ItemQuickLaunch,
    private val section: Section?
) : (EmptyItem) -> Unit {

    /**
     * Assign ItemQuickLaunch to emptyItem.
     *
     * @param emptyItem Model EmptyItem used to list items.
     */
    override fun invoke(emptyItem: EmptyItem) {
        with(emptyItem) {
            this.item = this@EmptyItemBinder.item
            // Only the item and identifier are set. A null section gives -1L.
            this.identifier = this@EmptyItemBinder.section?.id ?: -1L
        }
    }
}
