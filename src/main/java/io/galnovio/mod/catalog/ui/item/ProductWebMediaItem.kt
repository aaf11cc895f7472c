package io.galnovio.mod.catalog.ui.item

/**
 * Builds a ProductWebMediaItem and configures it through the receiver block.
 */
inline fun webMediaProductItem(block: ProductWebMediaItem.() -> Unit) =
        ProductWebMediaItem().apply(block)
