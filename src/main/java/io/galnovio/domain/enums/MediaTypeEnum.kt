/*
 * Lists the media content kinds, each carrying a string value matching its constant name.
 */
package io.galnovio.domain.enums

enum class MediaTypeEnum(val value: String) {
    IMAGE("IMAGE"),
    PDF("PDF"),
    VIDEO("VIDEO"),
    HTML("HTML"),
    HTML_RICHTEXT("HTML_RICHTEXT"),
    ACTION("ACTION"),
    URL("URL"),
}
