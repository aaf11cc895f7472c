/*
 * Lists the two user template kinds, and its same check takes only a non-null string.
 */
package io.galnovio.domain.enums

enum class TemplateUserTypeEnum(val value: String) {
    SIMPLE("SIMPLE"),
    ENTERPRISE("ENTERPRISE");

    fun same(value: String): Boolean = this.value == value
}
