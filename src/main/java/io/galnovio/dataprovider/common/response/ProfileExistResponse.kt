/*
 * Mutable holder with one exists flag, false until set.
 */
package io.galnovio.dataprovider.common.response

class ProfileExistResponse {
    var exists: Boolean = false
}
