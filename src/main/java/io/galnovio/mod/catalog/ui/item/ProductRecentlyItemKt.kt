/*
 * Builds a ProductRecentlyItem and runs the block on it to set its fields.
 */
@file:JvmName("ProductRecentlyItemKt")

package io.galnovio.mod.catalog.ui.item

fun recentlyProductItem(block: ProductRecentlyItem.() -> Unit) : ProductRecentlyItem
{
    val item = ProductRecentlyItem()
    block(item)
    return item
}
