package io.galnovio.domain.enums

/**
 * Style of arrow (icon)
 *
 * - DEFAULT
 * - CHEVRON : Standard > icon
 * - ADD : Standard + icon
 * - ARROW : Standard -> icon
 * - EXPORT : Standard file export icon
 * - DOTS: Standard ... icon
 *
 * - SQUARED_CHEVRON: > icon in a background square
 * - SQUARED_ADD: + icon in a background square
 * - SQUARED_ARROW: -> icon in a background square
 * - SQUARED_EXPORT: file export icon in a background square
 * - SQUARED_DOTS: ... icon in a background square
 *
 * - CLEARED_SQUARED_CHEVRON: > icon in a square (transparent background)
 * - CLEARED_SQUARED_ADD: + icon in a square (transparent background)
 * - CLEARED_SQUARED_ARROW: -> icon in a square (transparent background)
 * - CLEARED_SQUARED_EXPORT: file export icon in a square (transparent background)
 * - CLEARED_SQUARED_DOTS: ... icon in a square (transparent background)
 */
enum class EnumArrowType(val value: String) {
    /**
     * DEFAULT is a separate constant and is not one of the styles below. Code that maps strings to
     * styles must handle it explicitly.
     */
    DEFAULT("DEFAULT"),
    CHEVRON("CHEVRON"),
    ADD("ADD"),
    ARROW("ARROW"),
    EXPORT("EXPORT"),
    DOTS("DOTS"),
    /**
     * The three families share one set of five base shapes, each with a prefix. Adding a base
     * shape means adding it to all three families to keep them parallel.
     */
    SQUARED_CHEVRON("SQUARED_CHEVRON"),
    SQUARED_ADD("SQUARED_ADD"),
    SQUARED_ARROW("SQUARED_ARROW"),
    SQUARED_EXPORT("SQUARED_EXPORT"),
    SQUARED_DOTS("SQUARED_DOTS"),
    /**
     * The CLEARED_SQUARED_ prefix also ends with SQUARED_CHEVRON and the other squared names. A
     * check for names ending in SQUARED_CHEVRON therefore matches both families.
     */
    CLEARED_SQUARED_CHEVRON("CLEARED_SQUARED_CHEVRON"),
    CLEARED_SQUARED_ADD("CLEARED_SQUARED_ADD"),
    CLEARED_SQUARED_ARROW("CLEARED_SQUARED_ARROW"),
    CLEARED_SQUARED_EXPORT("CLEARED_SQUARED_EXPORT"),
    CLEARED_SQUARED_DOTS("CLEARED_SQUARED_DOTS")
}
