/*
 * Builds a TaggedCardWithRowItem and runs block on it to set its fields.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

fun taggedCardWithRowItem(block: TaggedCardWithRowItem.() -> Unit): TaggedCardWithRowItem {
    return TaggedCardWithRowItem().apply(block)
}
