/*
 * Read-only resource as returned, nesting properties, attachment, type, medias, data profiles and
 * child resources of this same class; its companion builds field-name lists.
 */
package io.galnovio.ds.resources.ws.response

class ResourcesResponse {
    val id: String? = null
    val applicationId: String? = null
    val spaceId: String? = null
    val title: String? = null
    val description: String? = null
    val content: String? = null
    val externalId: String? = null
    val subtitle: String? = null
    val srn: String? = null
    val prop1: String? = null
    val prop2: String? = null
    val prop3: String? = null

    val genericAction: Boolean = false
    val bookable: Boolean = false

    val data: Any? = null
    val properties: PropertiesResponse? = null
    val attachment: AttachmentResponse? = null
    val type: TypeResponse? = null

    val flag: List<String> = emptyList()
    val parents: List<String> = emptyList()
    val analytics: List<String> = emptyList()

    val searchable: Boolean = true
    val dataProfiles: Array<DataProfileResponse> = emptyArray()
    val medias: Array<MediaResponse> = emptyArray()
    /**
     * Children reuse this class, allowing nested trees.
     */
    val childrens: Array<ResourcesResponse> = emptyArray()

    companion object {
        // Order is the given field, this class's reflected member names, then PropertiesResponse
        // names prefixed properties.; each withoutFields entry removes only its first match, so
        // field "id" plus excluding id leaves one id.
        fun getField(field: String = "", withoutFields: List<String> = emptyList()): List<String> {
            val fields = mutableListOf(field)

            ResourcesResponse::class.members.forEach {
                fields.add(it.name)
            }

            PropertiesResponse.getField().forEach {
                fields.add("properties.$it")
            }

            // Nested names need the prefix to be removed, e.g. properties.color.
            if (withoutFields.isNotEmpty()) {
                withoutFields.forEach {
                    fields.remove(it)
                }
            }
            return fields.toList()
        }
    }
}
