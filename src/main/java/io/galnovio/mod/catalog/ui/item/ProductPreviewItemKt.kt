/*
 * Builds a ProductPreviewItem and runs the block on it to set its fields.
 */
@file:JvmName("ProductPreviewItemKt")

package io.galnovio.mod.catalog.ui.item

fun productPreviewItem(block: ProductPreviewItem.() -> Unit) : ProductPreviewItem{
    val item = ProductPreviewItem()
    block(item)
    return item
}
