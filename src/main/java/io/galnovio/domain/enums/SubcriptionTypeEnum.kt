/*
 * Lists the subscription modes, each value identical to its constant name.
 */
package io.galnovio.domain.enums

enum class SubcriptionTypeEnum(val value: String) {
    PRIVATE("PRIVATE"),
    MIXED("MIXED"),
    PUBLIC("PUBLIC"),
}
