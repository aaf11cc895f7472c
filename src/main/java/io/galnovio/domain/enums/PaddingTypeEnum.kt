/*
 * Lists the padding sizes, each carrying a string value matching its constant name.
 */
package io.galnovio.domain.enums

enum class PaddingTypeEnum(val value: String) {
    LIGHT("LIGHT"),
    NONE("NONE"),
    BIG("BIG"),
}
