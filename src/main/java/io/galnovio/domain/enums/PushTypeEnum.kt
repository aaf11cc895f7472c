/*
 * Holds the two push categories as string properties of a singleton object rather than as enum
 * constants.
 */
package io.galnovio.domain.enums

object PushTypeEnum {
    var TECHNICAL = "TECHNICAL"
    var PUBLIC = "PUBLIC"
}
