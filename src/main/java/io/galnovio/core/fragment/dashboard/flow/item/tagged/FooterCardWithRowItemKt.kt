/*
 * Builds a FooterCardWithRowItem and configures it through the given block.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

inline fun footerCardWithRowItem(block: FooterCardWithRowItem.() -> Unit): FooterCardWithRowItem {
    return FooterCardWithRowItem().apply(block)
}
