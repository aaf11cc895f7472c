/*
 * Lists the widget sizes, each carrying a string value matching its constant name.
 */
package io.galnovio.domain.enums

enum class WidgetDimensionEnum(val value: String) {
    LARGE("LARGE"),
    MEDIUM("MEDIUM"),
    SMALL("SMALL"),
    XSMALL("XSMALL"),
}
