package io.galnovio.dataprovider.common.request

/**
 * Fields every request to the back-end carries: the app, device and session, and the token (hash
 * with its time) that authenticates the call.
 */
open class GalnovioBaseRequest {
    var hash: String? = null
    var time: Long? = null
    var projectId: Long? = null
    var appId: Long? = null
    var spaceId: Long? = null
    var deviceId: String? = null
    var osType: String? = null
    var lang: String? = null
    var login: String? = null
    var viewer: Boolean = false
    var playerToken: String? = null
}
