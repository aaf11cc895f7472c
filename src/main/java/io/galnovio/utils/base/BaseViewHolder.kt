/*
 * A ViewHolder that inflates its own layout into the parent when it is constructed, without
 * attaching it, and leaves binding to subclasses through bind.
 */
package io.galnovio.utils.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

@Deprecated("Use AbstractBindingItem from FastAdapter library")
abstract class BaseViewHolder<in ViewModel>(parent: ViewGroup, @LayoutRes layoutId: Int)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * Read from itemView on every access, so it is the context of the inflated row.
     */
    protected val context: Context
        get() = itemView.context

    abstract fun bind(item: ViewModel)
}
