package io.galnovio.domain.enums

/**
 * Image display ratio style
 */
enum class EnumImageRatio(val value: String) {
    /**
     * DEFAULT is one of the three choices, alongside LANDSCAPE and PORTRAIT, not a fourth kind of
     * ratio.
     */
    DEFAULT("DEFAULT"),
    LANDSCAPE("LANDSCAPE"),
    PORTRAIT("PORTRAIT")
}
