/*
 * Declares an empty abstract class with no members or behavior.
 */
package io.galnovio.utils.debug

abstract class ADebug {

}
