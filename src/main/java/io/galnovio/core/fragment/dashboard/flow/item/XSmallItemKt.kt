/*
 * Builder that creates an XSmallItem and applies the block's assignments.
 */
@file:JvmName("XSmallItemKt")

package io.galnovio.core.fragment.dashboard.flow.item

inline fun xSmallItem(block: XSmallItem.() -> Unit): XSmallItem {
    return XSmallItem().apply(block)
}
