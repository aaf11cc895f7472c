/*
 * Fills base requests from configuration. buildAuthent copies project, app, device, language and
 * viewer settings and sets a public token. It switches to a private token when a session exists.
 * buildContentRequest reuses buildAuthent for content requests.
 */
@file:JvmName("GalnovioRepoCommonKt")

package io.galnovio.dataprovider.common.request

import io.galnovio.dataprovider.app.core.ws.request.ContentRequest
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.OSTypeEnum
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig

/**
 * Used only as the log tag; it follows the interface name, so renaming GalnovioRepoCommon changes the
 * tag.
 */
val LOG_TAG: String = GalnovioRepoCommon::class.java.simpleName

/**
 * Sets the data type and cache version; lastUpdate is copied only when positive, so 0 or a
 * negative value leaves the request's own default.
 */
fun buildContentRequest(config: IConfig, type: DataDescrEnum, currentCacheVersion: Int, currentLastUpdate: Long): ContentRequest = buildAuthent(config, ContentRequest()).apply {
    dataDescr = type
    version = currentCacheVersion
    if (currentLastUpdate > 0) {
        lastUpdate = currentLastUpdate
    }
}

inline fun <T> buildAuthent(config: IConfig, initRequest: T): T where  T : GalnovioBaseRequest {
    config.getPublicToken()?.let {
        initRequest.hash = it.token
        initRequest.time = it.time
    }
    initRequest.apply {
        projectId = config.projectId
        appId = config.appId
        deviceId = config.deviceId
        osType = OSTypeEnum.ANDROID
        lang = config.lang
        viewer = config.isPlayer


    }
    val login = config.login
    val sessionID = config.sessionID
    // Login and session id must both be non-empty; otherwise spaceId and login stay unset and only
    // the public token applies.
    if (login.isNullOrEmpty() || sessionID.isNullOrEmpty()) {
        Log.d(showLog = false, tag = LOG_TAG, message = "requete public")

    } else {
        initRequest.spaceId = config.spaceId
        initRequest.login = login
        // The private token overwrites the public hash and time; if it is null, the public values
        // remain.
        config.getPrivateToken()?.let {
            initRequest.hash = it.token
            initRequest.time = it.time
        }
        Log.d(showLog = false, tag = LOG_TAG, message = "requete authentifié, on envoi le token custom")
    }
    return initRequest
}
