/*
 * Holds the two operating-system names as string properties of a singleton object rather than as
 * enum constants.
 */
package io.galnovio.domain.enums

object OSTypeEnum {
    var ANDROID = "ANDROID"
    var IOS = "IOS"
}
