/*
 * Builds a CardFlowItem and sets its fields through the block.
 */
@file:JvmName("CardFlowItemKt")

package io.galnovio.core.fragment.dashboard.flow.item

fun cardFlowItem(block: CardFlowItem.() -> Unit) = CardFlowItem().apply(block)
