/*
 * Delegate adapter whose rows are DisplayableItem values, held in a list that setItems replaces
 * whole and getItemCount measures.
 */
package io.galnovio.utils.base

@Deprecated("Use FastAdapter library")
abstract class ListDelegateAdapter: AbstractDelegateAdapter<DisplayableItem>() {

    private var items: List<DisplayableItem> = emptyList()

    override fun getItems(): List<DisplayableItem> = items

    override fun setItems(items: List<DisplayableItem>) {
        this.items = items
    }

    override fun getItemCount(): Int = getItems().size
}
