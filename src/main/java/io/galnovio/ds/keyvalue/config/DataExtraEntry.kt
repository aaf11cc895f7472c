package io.galnovio.ds.keyvalue.config

/**
 * One entry of a key/value datasource's config.
 */
data class DataExtraEntry(
    var id: Long,
    var name: String?,
    var param: String?,
    var scope: String?,
    var value: String?
)
