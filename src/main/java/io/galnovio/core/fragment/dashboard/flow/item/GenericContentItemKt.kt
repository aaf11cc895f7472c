/*
 * genericContentItem builds a GenericContentItem and sets its fields through the block before it
 * is added to an adapter.
 */
package io.galnovio.core.fragment.dashboard.flow.item

fun genericContentItem(block: GenericContentItem.() -> Unit) = GenericContentItem().apply(block)
