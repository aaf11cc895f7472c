/*
 * A RecyclerView adapter with no per-type logic of its own: every create, bind, view-type and
 * attach callback is forwarded to an AdapterDelegatesManager, with the data set supplied by
 * subclasses through getItems. The delegates receive the whole data set along with the position.
 */
package io.galnovio.utils.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@Deprecated("Use FastAdapter library")
abstract class DelegateAdapter<T: Any>: RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Public and replaceable; delegates must be registered here before the RecyclerView asks for
     * view types, or getItemViewType throws.
     */
    var delegatesManager: AdapterDelegatesManager<T> = AdapterDelegatesManager()

    abstract fun getItems(): T

    abstract fun setItems(items: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>
            = delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        delegatesManager.onBindViewHolder(getItems(), position, holder)
    }

    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(getItems(), position)

    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        delegatesManager.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*>) {
        delegatesManager.onViewDetachedFromWindow(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        delegatesManager.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        delegatesManager.onDetachedFromRecyclerView(recyclerView)
    }
}
