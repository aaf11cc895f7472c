/*
 * Models one managed resource whose id and applicationId are fixed; every other attribute is
 * mutable and starts null, empty or as a default object.
 */
package io.galnovio.ds.resources.db.bean

/**
 * Data-class equality, hashCode and copy use only id and applicationId, so body fields never
 * affect comparison, and copy resets them to defaults.
 */
data class ResourceManager(
    val id: String,
    val applicationId: String
){
    var title : String ?= null
    var description : String ?= null
    var subtitle : String ?= null

    var externalId: String?= null
    var spaceId : String ?= null

    var srn : String ?= null

    var prop1: String?= null
    var prop2: String?= null
    var prop3: String?= null

    var content : String ?= null

    var searchable = true
    var bookable = false
    var genericAction = false

    var type : ResourceType? = ResourceType()

    var childrens : List<ResourceManager>? = emptyList()

    var flag : List<String>? = emptyList()
    var parents : List<String>? = emptyList()
    var analytics : List<String>? = emptyList()
    var dataProfiles : List<DataProfile>? = emptyList()

    var properties : Properties = Properties()
    var medias : List<Media>? = emptyList()

    var attachment : Attachment? = Attachment()

    companion object{
        const val RESOURCE_MANAGER_PREFIX = "swz_rs:"

    }


}
