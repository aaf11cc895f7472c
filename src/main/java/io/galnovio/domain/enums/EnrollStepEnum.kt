/*
 * Enrollment steps; each string value repeats its constant's name.
 */
package io.galnovio.domain.enums

enum class EnrollStepEnum(val value: String) {
    CONTACT("CONTACT"),
    CODE("CODE"),
    PROFILE("PROFILE")
}
