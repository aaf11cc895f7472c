/*
 * Single-field mutable holder for an init token, empty until assigned.
 */
package io.galnovio.dataprovider.common.response

class AuthEnrollResponse {
    var initToken: String = ""
}
