package io.galnovio.domain.enums

/**
 * Shape of an icon
 *
 * - NONE : No shape
 * - HEXA : Hexagonal shape
 * - HEXA_VERTICAL : Vertical hexagonal shape
 * - CIRCLE : Round icon
 * - HEART : Heart-shaped icon
 * - STAR : Star-shaped icon
 * - DIAMOND : Diamond-shaped icon
 * - OCTO : Octagonal shape
 * - PENTA : Pentagonal shape
 * - RECT : Rectangular shape
 * - LONG_BUTTON : Long button shape
 */
enum class EnumShapeIcon(val value: String) {
    /**
     * NONE is the explicit choice for no shape, so this enum does not rely on a null to mean no
     * shape.
     */
    NONE("NONE"),
    HEXA("HEXA"),
    /**
     * HEXA_VERTICAL is a separate constant from HEXA, so the two hexagon orientations are matched
     * as different strings.
     */
    HEXA_VERTICAL("HEXA_VERTICAL"),
    CIRCLE("CIRCLE"),
    HEART("HEART"),
    STAR("STAR"),
    DIAMOND("DIAMOND"),
    OCTO("OCTO"),
    PENTA("PENTA"),
    RECT("RECT"),
    LONG_BUTTON("LONG_BUTTON")
}
