/*
 * Lists the user group kinds, each value identical to its constant name.
 */
package io.galnovio.domain.enums

enum class UserGroupEnum(val value: String) {
    SPACE("SPACE"),
    CONNECTED_MOBILE_USER("CONNECTED_MOBILE_USER"),
}
