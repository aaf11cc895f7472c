/*
 * Routes RecyclerView adapter calls to registered AdapterDelegates, keyed by integer view type in
 * a SparseArrayCompat. Registration gives each delegate the next free view type. getItemViewType
 * asks the delegates in ascending key order and returns the key of the first match. Create, bind,
 * attach and detach calls find their delegate by the holder's itemViewType. Delegates must be
 * added before the adapter asks for view types, or every lookup fails.
 */
package io.galnovio.utils.base

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView

@Deprecated("Use FastAdapter library")
class AdapterDelegatesManager<T: Any> {

    /**
     * No removal method exists, so the keys stay 0, 1, 2… in registration order, and iterating by
     * index also follows registration order.
     */
    private val delegates: SparseArrayCompat<AdapterDelegate<T>> = SparseArrayCompat()

    fun addDelegate(delegate: AdapterDelegate<T>): AdapterDelegatesManager<T> {
        // First available viewType.
        var viewType = delegates.size()
        // Example: with delegates at 0 and 1, size is 2 and slot 2 is empty, so the third delegate
        // gets view type 2.
        while (delegates.get(viewType) != null) viewType++
        val existingDelegate = delegates.get(viewType)
        if (existingDelegate != null) throw IllegalArgumentException("An AdapterDelegate is already registered for the viewType = $viewType. Already registered AdapterDelegate is $existingDelegate")
        delegates.put(viewType, delegate)

        return this
    }

    fun getItemViewType(items: T, position: Int): Int {
        val delegatesCount = delegates.size()
        (0 until delegatesCount).forEach { i ->
            val delegate = delegates.valueAt(i)
            // The first delegate that claims the position wins, so an earlier registration takes
            // precedence over a broader later one.
            if (delegate.isForViewType(items, position)) return delegates.keyAt(i)
        }
        // Reached when no delegate claims the position, including when none are registered.
        throw NullPointerException("No AdapterDelegate added that matches position=$position in data source")
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val delegate = getDelegateForViewType(viewType)
                ?: throw NullPointerException("No AdapterDelegate added for ViewType $viewType")

        return delegate.onCreateViewHolder(parent)
    }

    fun onBindViewHolder(items: T, position: Int, viewHolder: BaseViewHolder<*>) {
        // Uses the view type stored on the holder when it was created, not a fresh getItemViewType
        // call.
        val delegate = getDelegateForViewType(viewHolder.itemViewType)
                ?: throw NullPointerException("No delegate found for item at position = $position for viewType = ${viewHolder.itemViewType}")

        delegate.onBindViewHolder(items, position, viewHolder)
    }

    fun onViewAttachedToWindow(viewHolder: BaseViewHolder<*>) {
        val delegate = getDelegateForViewType(viewHolder.itemViewType)
                ?: throw NullPointerException("No delegate found for $viewHolder for item at position = ${viewHolder.adapterPosition} for viewType = ${viewHolder.itemViewType}")

        delegate.onViewAttachedToWindow(viewHolder)
    }

    fun onViewDetachedFromWindow(viewHolder: BaseViewHolder<*>) {
        val delegate = getDelegateForViewType(viewHolder.itemViewType)
                ?: throw NullPointerException("No delegate found for $viewHolder for item at position = ${viewHolder.adapterPosition} for viewType = ${viewHolder.itemViewType}")

        delegate.onViewDetachedFromWindow(viewHolder)
    }

    fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (0 until delegates.size()).forEach { i ->
            val key = delegates.keyAt(i)
            // Every registered delegate is notified, whether or not it ever created a holder.
            delegates[key]?.onAttachedToRecyclerView(recyclerView)
        }
    }

    fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        (0 until delegates.size()).forEach { i ->
            val key = delegates.keyAt(i)
            delegates[key]?.onDetachedFromRecyclerView(recyclerView)
        }
    }

    private fun getDelegateForViewType(viewType: Int): AdapterDelegate<T>? {
        return delegates[viewType]
    }
}
