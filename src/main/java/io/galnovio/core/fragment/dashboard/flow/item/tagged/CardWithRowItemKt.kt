/*
 * Builds a CardWithRowItem and configures it through the given block.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

inline fun cardWithRowItem(block: CardWithRowItem.() -> Unit): CardWithRowItem {
    return CardWithRowItem().apply(block)
}
