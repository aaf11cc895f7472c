/*
 * Creates a ProductSearchItem and applies the block to configure it.
 */
@file:JvmName("ProductSearchItemKt")

package io.galnovio.mod.catalog.ui.item

fun searchProductItem(block: ProductSearchItem.() -> Unit) : ProductSearchItem
{
    val item = ProductSearchItem()
    block(item)
    return item
}
