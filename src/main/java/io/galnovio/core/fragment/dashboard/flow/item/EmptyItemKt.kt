/*
 * Lets callers create an EmptyItem and set its fields in one block.
 */
@file:JvmName("EmptyItemKt")

package io.galnovio.core.fragment.dashboard.flow.item

inline fun emptyItem(block: EmptyItem.() -> Unit): EmptyItem {
    return EmptyItem().apply(block)
}
