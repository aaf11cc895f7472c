/*
 * Enrollment channels whose string values differ from their names: EMAIL maps to ENROLL_MAIL.
 */
package io.galnovio.domain.enums

enum class EnrollTypeEnum(val value: String) {
    SMS("ENROLL_SMS"),
    EMAIL("ENROLL_MAIL")
}
