/*
 * Serializable holder for one catalog entry, its children, media and attachment. Every property is
 * nullable and mutable but defaults to an empty value, so a no-argument instance never starts with
 * nulls.
 */
package io.galnovio.mod.catalog.data

import io.galnovio.ds.resources.db.bean.Attachment
import io.galnovio.ds.resources.db.bean.Media
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.ds.resources.db.bean.ResourceType
import java.io.Serializable

data class ResourceCatalog(
    var id: String? = "",
    var title: String? = "",
    var parentTitle: String? = "",
    var subtitle: String? = "",
    var description: String? = "",
    var flag: List<String>? = listOf(ResourceCatalogFlag.CATALOG_CATEGORY.name),
    var childrens: List<ResourceManager>? = listOf<ResourceManager>(),
    var type: ResourceType? = ResourceType(),
    var content: String? = "",
    var medias: List<Media>? = listOf<Media>(),
    var urlMs: String? = "",
    var currentToken: String? = "",
    var attachment: Attachment? = Attachment()
) : Serializable
