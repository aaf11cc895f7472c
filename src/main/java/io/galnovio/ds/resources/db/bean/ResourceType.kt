/*
 * Describes a resource type; ResourceType() yields a placeholder whose fields are all empty
 * strings.
 */
package io.galnovio.ds.resources.db.bean

data class ResourceType( var id : String = "",
                         var typeCode : String ?= "",
                         var title : String ?= "",
                         var description : String ?= "",
                         var code : String ?= ""
                         ) {
}
