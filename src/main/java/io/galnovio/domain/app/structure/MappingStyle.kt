/*
 * Immutable, non-Realm style holding a nullable mapping, opacity and color.
 */
package io.galnovio.domain.app.structure

open class MappingStyle(
    val mapping: String?,
    val opacity: Int?,
    val color: String?
)
