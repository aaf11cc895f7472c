/*
 * Builder that creates a TaggedWithColumnItem and applies the block to configure it.
 */
@file:JvmName("TaggedWithColumnItemKt")

package io.galnovio.core.fragment.dashboard.flow.item.tagged

fun taggedWithColumnItem(block: TaggedWithColumnItem.() -> Unit): TaggedWithColumnItem {
    val item = TaggedWithColumnItem()
    block(item)
    return item
}
