/*
 * Names the three kinds of catalog entry that ResourceCatalog.flag can hold.
 */
package io.galnovio.mod.catalog.data

enum class ResourceCatalogFlag {

    CATALOG_CATEGORY,
    CATALOG_ITEM,
    ATTACHMENT
}
