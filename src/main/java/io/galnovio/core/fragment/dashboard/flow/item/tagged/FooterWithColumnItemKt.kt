/*
 * Builds a FooterWithColumnItem and configures it through the given block.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

fun footerWithColumnItem(block: FooterWithColumnItem.() -> Unit): FooterWithColumnItem {
    return FooterWithColumnItem().apply(block)
}
