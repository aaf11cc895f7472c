/*
 * Contract for one row kind in a delegate-based RecyclerView adapter: the manager asks
 * isForViewType which delegate owns a position, then calls onCreateViewHolder and onBindViewHolder
 * on that delegate, while the attach and detach hooks default to doing nothing.
 */
package io.galnovio.utils.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@Deprecated("Use FastAdapter library")
abstract class AdapterDelegate<T: Any> {

    /**
     * Receives the whole data set plus a position, not the single item at that position.
     */
    abstract fun isForViewType(items: T, position: Int): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<*>

    abstract fun onBindViewHolder(items: T, position: Int, holder: BaseViewHolder<*>)

    open fun onViewAttachedToWindow(holder: BaseViewHolder<*>) { }

    open fun onViewDetachedFromWindow(holder: BaseViewHolder<*>) { }

    open fun onAttachedToRecyclerView(recyclerView: RecyclerView) { }

    open fun onDetachedFromRecyclerView(recyclerView: RecyclerView) { }
}
