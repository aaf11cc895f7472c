package io.galnovio.domain.enums

/**
 * Style of a button
 * - TEXT : Button is only composed by text
 * - ICON : Button is only composed by icon
 * - TEXT_ICON : Button is composed by text and icon
 */
enum class EnumButtonStyle(val value: String) {
    /**
     * Each value equals its constant name.
     */
    TEXT("TEXT"),
    ICON("ICON"),
    TEXT_ICON("TEXT_ICON")
}
