/*
 * Content template kinds; each string value equals the constant's name.
 */
package io.galnovio.domain.enums

enum class ContentTemplateTypeEnum constructor(val value: String) {
    LIVE("LIVE"),
    GENERIC("GENERIC"),
    GENERIC_2("GENERIC_2")
}
