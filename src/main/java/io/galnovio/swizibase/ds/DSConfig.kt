package io.galnovio.swizibase.ds

/**
 * Configuration of one data server: its id and module type, its address and keys, and its own
 * settings as JSON in datas.
 */
data class DSConfig(
    val idDS: Long,
    val typeDS: String?,
    val urlMs: String?,
    val apiKey: String?,
    val secretKey: String?,
    val datas: String?
)
