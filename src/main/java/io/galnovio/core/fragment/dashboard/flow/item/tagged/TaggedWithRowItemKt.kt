/*
 * Builds a TaggedWithRowItem and configures its properties with the given block.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

fun taggedWithRowItem(block: TaggedWithRowItem.() -> Unit) = TaggedWithRowItem().apply(block)
