/*
 * Lists the login modes, each carrying a string value equal to its constant name.
 */
package io.galnovio.domain.enums

enum class LoginTypeEnum(val value: String) {
    FULLSCREEN_CLASSIQUE("FULLSCREEN_CLASSIQUE"),
    POPUP("POPUP"),
    ENROLL_SMS("ENROLL_SMS"),
    ENROLL_MAIL("ENROLL_MAIL"),
}
