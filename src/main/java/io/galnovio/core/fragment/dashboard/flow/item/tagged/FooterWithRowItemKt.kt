/*
 * Builds a FooterWithRowItem and configures it through the given block.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

inline fun footerWithRowItem(block: FooterWithRowItem.() -> Unit): FooterWithRowItem {
    return FooterWithRowItem().apply(block)
}
