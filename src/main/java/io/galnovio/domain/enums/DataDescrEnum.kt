/*
 * String codes for data description categories, each identical to its constant name.
 */
package io.galnovio.domain.enums

enum class DataDescrEnum constructor(val value: String) {
    ALL("ALL"),
    STYLES("STYLES"),
    DATASOURCES("DATASOURCES"),
    STRUCTURES("STRUCTURES"),
    SECTIONS("SECTIONS"),
    TOKEN("TOKEN"),
    POPUPS("POPUPS")
}
