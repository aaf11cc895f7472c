/*
 * Builder that creates a MaterialCardPreviewItem and configures it with a receiver block.
 */
@file:JvmName("MaterialCardPreviewItemKt")

package io.galnovio.core.fragment.dashboard.flow.item

inline fun materialCardPreviewItem(
    block: MaterialCardPreviewItem.() -> Unit,
):MaterialCardPreviewItem {
    return MaterialCardPreviewItem().apply(block)
}
