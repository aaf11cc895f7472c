/*
 * Two title positions whose string values equal their constant names.
 */
package io.galnovio.domain.enums

/**
 * Title position
 */
enum class EnumTitlePosition(val value: String) {
    ABOVE("ABOVE"),
    BELOW("BELOW")
}
