package com.galnovio.genericui.list.endless

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.genericui.databinding.ItemEndlessLoadingBinding

/**
 * Wraps a list adapter and, while more data may come, ends the list with a loading row: when that
 * row is shown, onLoadMore is called once, until onDataReady says whether to keep on appending.
 */
class EndlessRecyclerViewAdapter(
    adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    private val onLoadMore: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Suppress("UNCHECKED_CAST")
    val wrapped = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    private var keepOnAppending = true
    private var loading = false

    init {
        wrapped.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    /** Data asked by onLoadMore has arrived; false removes the loading row for good. */
    fun onDataReady(keepOnAppending: Boolean) {
        loading = false
        this.keepOnAppending = keepOnAppending
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = wrapped.itemCount + if (keepOnAppending) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position == wrapped.itemCount) TYPE_PENDING else wrapped.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_PENDING) {
            object : RecyclerView.ViewHolder(
                ItemEndlessLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            ) {}
        } else wrapped.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_PENDING) {
            if (!loading) {
                loading = true
                onLoadMore()
            }
        } else wrapped.onBindViewHolder(holder, position)
    }

    private companion object {
        const val TYPE_PENDING = Int.MIN_VALUE
    }
}
