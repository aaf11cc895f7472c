package io.galnovio.domain.enums

/**
 * Layout of an element
 *
 * - VERTICAL : Element is composed on a vertical alignement
 * - HORIZONTAL : Element is composed on a horizontal alignement
 */
enum class EnumLayout(val value: String) {
    /**
     * There are only two orientations, and each value matches its name.
     */
    VERTICAL("VERTICAL"),
    HORIZONTAL("HORIZONTAL")
}
