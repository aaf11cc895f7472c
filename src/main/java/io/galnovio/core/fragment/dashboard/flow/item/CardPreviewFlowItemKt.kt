/*
 * Lets callers create a CardPreviewFlowItem and set its fields in one block.
 */
@file:JvmName("CardPreviewFlowItemKt")

package io.galnovio.core.fragment.dashboard.flow.item

inline fun cardPreviewFlowItem(block: CardPreviewFlowItem.() -> Unit): CardPreviewFlowItem {
    return CardPreviewFlowItem().apply(block)
}
