/*
 * Mutable record of one attached file; every field defaults to empty or zero.
 */
package io.galnovio.ds.resources.db.bean

data class Attachment(
    var fileName : String = "",
    var url : String = "",
    var mimeType : String = "",
    var size : Int = 0,
    var updatedAt : String = "",
)
