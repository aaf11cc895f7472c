/*
 * genericActionItem builds a GenericActionItem and configures it through the block.
 */
package io.galnovio.core.fragment.dashboard.flow.item

fun genericActionItem(block: GenericActionItem.() -> Unit) = GenericActionItem().apply(block)
