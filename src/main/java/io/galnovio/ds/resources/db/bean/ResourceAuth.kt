/*
 * Stores one data server's credentials; the infix to builds them by merging an auth response's
 * tokens with a config's id and keys.
 */
package io.galnovio.ds.resources.db.bean

import io.galnovio.domain.app.datasource.ResourceDS
import io.galnovio.ds.resources.ws.response.AuthResponse

/**
 * Called as response to config: token and refreshToken come from the response, while configId,
 * apiKey and secretKey come from the config.
 */
infix fun AuthResponse.to(config: ResourceDS) : ResourceAuth{
    val auth = ResourceAuth()
    auth.configId = config.id
    auth.refreshToken = this.refreshToken
    auth.token = this.token
    auth.apiKey = config.apiKey
    auth.secretKey = config.secretKey
    return auth
}

/**
 * Tokens of one resources data server (Room table ResourceAuth, keyed by configId).
 */
class ResourceAuth {
    /**
     * Stays zero until to copies the config id into it.
     */
    var configId: Long = 0
    var token: String? = null
    var refreshToken: String? = null
    var apiKey: String? = null
    var secretKey: String? = null
}
