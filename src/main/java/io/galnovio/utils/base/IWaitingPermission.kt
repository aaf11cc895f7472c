/*
 * Receives a permission answer as a boolean plus a source string.
 */
package io.galnovio.utils.base

interface IWaitingPermission {

    fun onPermissionAnswer(ok: Boolean, from: String)
}
