/*
 * Lists the point-of-interest sources, each value equal to its constant name.
 */
package io.galnovio.domain.enums

enum class POICategoryEnum(val value: String) {
    GOOGLE_MAPS("GOOGLE_MAPS"),
    PELLATRO("PELLATRO"),
}
