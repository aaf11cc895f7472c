/*
 * Back button styles, each keyed by a string equal to its name.
 */
package io.galnovio.domain.enums

enum class BackButtonTypeEnum constructor(val value: String) {
    CHEVRON("CHEVRON"),
    SQUARED_CHEVRON("SQUARED_CHEVRON")
}
