/*
 * Keeps the rows in an in-memory list that setItems replaces whole, so the delegates receive
 * List<T>.
 */
package io.galnovio.utils.base

@Deprecated("Use FastAdapter library")
abstract class AbstractDelegateAdapter<T>: DelegateAdapter<List<T>>() {

    private var items: List<T> = emptyList()

    override fun getItems(): List<T> = items

    override fun setItems(items: List<T>) {
        this.items = items
    }

    override fun getItemCount(): Int = getItems().size

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 until getItemCount().
     */
    fun getItem(position: Int): T = getItems()[position]
}
