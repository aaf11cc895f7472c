/*
 * Builds an ActionItem and sets its fields through the block.
 */
@file:JvmName("ActionItemKt")

package io.galnovio.core.fragment.dashboard.flow.item

fun actionItem(block: ActionItem.() -> Unit) = ActionItem().apply(block)
