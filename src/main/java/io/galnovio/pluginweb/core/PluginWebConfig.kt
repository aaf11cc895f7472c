/*
 * Describes one plugin section's downloadable archive; the mutable fields carry local state and
 * start as false, zero or null.
 */
package io.galnovio.pluginweb.core

data class PluginWebConfig(
    val idSection: Long,
    val lastModification: Long,
    val filename: String,
    val urlDl: String,
) {
    var isAsset: Boolean = false
    var lastLocalModification: Long = 0
    var pathZip: String? = null
    var pathUnzip: String? = null
    var sectionTitle: String? = null
    var sizeZip: Long = 0
}
