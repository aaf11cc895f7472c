/*
 * Mutable holder pairing a new-profile flag with a template string, false and empty by default.
 */
package io.galnovio.dataprovider.common.response

class InitEnrollResponse {
    var isNewProfile: Boolean = false
    var userTemplate: String = ""
}
