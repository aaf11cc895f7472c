/*
 * Holds a client's serializable configuration and session state: project and app ids, credentials,
 * tokens, base path and language, while subclasses supply the environment URLs. updateSession
 * copies a SessionMessage into these fields, and getSessionMessage builds one back from them. The
 * token methods hash a secret, a password or a session id, mostly together with the current
 * millisecond time, through NetUtils.SHA256. They return the hash in a TokenInfo with that time,
 * or null when hashing fails. Reading the project or app id throws while it is -1 outside player
 * mode, so isPlayer must be set before any read of an unset id.
 */
package io.galnovio.utils.config

import io.galnovio.utils.LocaleManager
import io.galnovio.utils.Log
import io.galnovio.utils.NetUtils
import io.galnovio.utils.event.message.model.SessionMessage
import java.io.File
import java.io.Serializable
import java.security.NoSuchAlgorithmException

abstract class IConfig(
        var lang: String?,
        projectId: Long,
        appId: Long,
        secretKey: String?
) : Serializable {

    abstract val env: String
    abstract val urlBO: String
    abstract val urlStorage: String

    var secretKey: String? = secretKey

    /**
     * Turns off the -1 id checks, adds appId to getFolderLabel and lets updateSession set basePath
     * even to null.
     */
    var isPlayer: Boolean = false

    var userId: Long? = null

    var projectId: Long = projectId

        get() {
            // -1 marks an unset id, and outside player mode every read throws, including those
            // made by getFolderLabel, getSessionMessage and toString.
            if (field == -1L && !isPlayer) {
                throw Throwable("project id is -1 and isn't in player")
            }
            return field
        }

    val interfaceVersion: String
        get() = "1"

    val time: Long = 0


    var appId: Long = appId

        get() {
            // This is the same -1 guard as for projectId, and equals and getSessionMessage read
            // appId as well.
            if (field == -1L && !isPlayer) {
                throw Throwable("app id is -1 and isn't in player")
            }
            return field
        }

    var login: String? = null
    var deviceId: String? = null
    var spaceId: Long? = null

    var basePath: String? = null

    // Le JsonWebToken
    var tokenJwt: String? = null

    var refreshToken: String? = null

    // Token viewer Jwt
    var tokenViewerJwt: String? = null

    // Le sessionID
    var sessionID: String? = null
    var tokenWs: String? = null
    var settings: String? = null

    // le sessionID viewer
    var sessionIdViewer: String? = null

    // le login viewer
    var loginViewer: String? = null


    fun updateSession(sessionMessage: SessionMessage) {
        Log.d(false, "IConfig", "updateSession sessionBP=${sessionMessage.basePath} configBP=$basePath")

        // These assignments go through the setters, so a -1 taken from the message only throws on
        // the next read.
        projectId = sessionMessage.projectId
        appId = sessionMessage.appId
        secretKey = sessionMessage.secret


        // In player mode basePath always follows the message, null included; otherwise a null
        // basePath in the message leaves the current value in place.
        if (isPlayer || sessionMessage.basePath != null) {
            basePath = sessionMessage.basePath
        } else {
            Log.e("IConfig", "updateSession : on ne met pas à jour le basePath car il est null sur la session $sessionMessage")
            Log.e("IConfig", "updateSession : on ne met pas à jour le basePath car il est null config local = $this")
        }
        userId = sessionMessage.userId
        login = sessionMessage.login
        tokenJwt = sessionMessage.token
        refreshToken = sessionMessage.refreshToken
        sessionID = sessionMessage.sessionID
        tokenWs = sessionMessage.tokenWs
        settings = sessionMessage.settings
        spaceId = sessionMessage.spaceId

        // A null playerSessionMessage clears all three viewer fields.
        loginViewer = sessionMessage.playerSessionMessage?.loginPlayer
        tokenViewerJwt = sessionMessage.playerSessionMessage?.tokenPlayer
        sessionIdViewer = sessionMessage.playerSessionMessage?.sessionIDPlayer

        lang = sessionMessage.lang
        // A missing language falls back to LocaleManager's default, so lang is non-null after this
        // call.
        if (lang == null) {
            Log.e(false, "IConfig", "updateSession :lang actualisé = ${LocaleManager.getDefautLocal()} spaceId=$spaceId")
            lang = LocaleManager.getDefautLocal()
        }
    }

    fun getSessionMessage(): SessionMessage {
        // The viewer fields are not passed to the constructor and are only written into the
        // playerSessionMessage the message already holds; they are dropped when it is null.
        // deviceId is not carried over.
        val sessionMessage = SessionMessage(
                appId = appId,
                projectId = projectId,
                secret = secretKey,
                basePath = basePath,
                userId = userId,
                login = login,
                sessionID = sessionID,
                spaceId = spaceId,
                token = tokenJwt,
                refreshToken = refreshToken,
                tokenWs = tokenWs,
                settings = settings,
                lang = lang)
        sessionMessage.playerSessionMessage?.loginPlayer = loginViewer
        sessionMessage.playerSessionMessage?.tokenPlayer = tokenViewerJwt
        sessionMessage.playerSessionMessage?.sessionIDPlayer = sessionIdViewer

        return sessionMessage
    }


    companion object {
        private val LOG_TAG = IConfig::class.java.simpleName
        /**
         * This fixed prefix takes the place of secretKey in the viewer token hashes.
         */
        private val VIEWER_SECRET = "secret"

        private val interfaceVersion = "1"
    }

    fun getPublicToken(): TokenInfo? {
        var tokenInfo: TokenInfo? = null
        try {

            val time = System.currentTimeMillis()
            // String concatenation turns a null secretKey into the text "null", so a hash is still
            // produced; secretKey "k" and time 1700 hash the string "k1700".
            val token = NetUtils.SHA256(secretKey + time)
            tokenInfo = TokenInfo(token, time)
        } catch (ex: NoSuchAlgorithmException) {
            Log.e(LOG_TAG, "Pas de SHA256 sur ce téléphone")
        }

        Log.d(false, LOG_TAG, "publicToken=${tokenInfo?.token} time=${tokenInfo?.time}")
        return tokenInfo

    }

    fun getPrivateToken(): TokenInfo? {
        try {
            val time = System.currentTimeMillis()
            // Without a session id no token is built, and null is returned, as it is when SHA256
            // throws.
            if (sessionID != null) {
                val token = NetUtils.SHA256(sessionID + time)
                Log.d(false, LOG_TAG, "privateToken=$token time=$time")
                return TokenInfo(token, time)
            } else {
                Log.d(LOG_TAG, "il n'y a pas de sessionID...")
            }
        } catch (ex: NoSuchAlgorithmException) {
            Log.e(LOG_TAG, "Pas de SHA256 sur ce téléphone")
        }

        return null

    }

    fun getViewerToken(): TokenInfo? {
        try {
            val time = System.currentTimeMillis()
            // This is built like getPrivateToken, but from the viewer session id.
            if (sessionIdViewer != null) {
                Log.d(LOG_TAG, "on utilise le sessionID viewer")
                val token = NetUtils.SHA256(sessionIdViewer + time)
                return TokenInfo(token, time)
            }  else {
                Log.d(LOG_TAG, "il n'y a pas de sessionID...")
            }
        } catch (ex: NoSuchAlgorithmException) {
            Log.e(LOG_TAG, "Pas de SHA256 sur ce téléphone")
        }
        return null
    }

    /**
     * Juste pour récupérer le token lors de l'authentification pour ne pas utiliser le sessionID
     * avec l'application
     */
    fun getTokenForAuthent(password: String): TokenInfo? {
        var tokenInfo: TokenInfo? = null
        try {
            val time = System.currentTimeMillis()
            // The password is hashed on its own first, then secretKey, time and that hash are
            // joined in this order and hashed again, so changing the order changes the token.
            val passHash = NetUtils.SHA256(password)
            val token = NetUtils.SHA256("$secretKey$time$passHash")
            tokenInfo = TokenInfo(token, time)
        } catch (ex: NoSuchAlgorithmException) {
            Log.e(LOG_TAG, "Pas de SHA256 sur ce téléphone")
            // On hash failure this falls back to getPrivateToken, which also uses SHA256 and so
            // can return null too.
            tokenInfo = getPrivateToken()
        }
        return tokenInfo
    }

    /**
     * Juste pour récupérer le token lors de l'authentification pour ne pas utiliser le sessionID
     * avec l'application
     */
    fun getViewerTokenPassword(password: String): TokenInfo? {
        var tokenInfo: TokenInfo? = null
        try {
            val time = System.currentTimeMillis()
            val passHash = NetUtils.SHA256(password)
            Log.d(LOG_TAG, "on utilise le gwToken")
            // The scheme matches getTokenForAuthent, but with the fixed viewer prefix in place of
            // secretKey, and the result is null on failure.
            val token = NetUtils.SHA256("$VIEWER_SECRET$time$passHash")
            tokenInfo = TokenInfo(token, time)
        } catch (ex: NoSuchAlgorithmException) {
            Log.e(LOG_TAG, "Pas de SHA256 sur ce téléphone")
            tokenInfo = null
        }
        return tokenInfo
    }

    /**
     * Methode de construction basique du token viewer
     */
    fun getViewerTokenPublic(): TokenInfo? {
        var tokenInfo: TokenInfo? = null
        try {
            val time = System.currentTimeMillis()
            Log.d(LOG_TAG, "on utilise le gwToken")
            // Only the viewer prefix and the time are hashed, with no password or session id.
            val token = NetUtils.SHA256("$VIEWER_SECRET$time")
            tokenInfo = TokenInfo(token, time)
        } catch (ex: NoSuchAlgorithmException) {
            Log.e(LOG_TAG, "Pas de SHA256 sur ce téléphone")
            tokenInfo = null
        }
        return tokenInfo
    }

    /**
     * Methode de construction basique du token avec un token externe
     */
    fun getExternalToken(externalToken: String?): TokenInfo? {
        var tokenInfo: TokenInfo? = null
        try {
            Log.d(LOG_TAG, "on utilise le externalToken")
            // Unlike the other tokens, the time is not part of the hash; it is read afterwards and
            // only returned alongside it, so the same inputs always give the same token. A null
            // externalToken adds nothing to the key.
            val key = secretKey + (externalToken ?: "")
            val token = NetUtils.SHA256(key)
            val time = System.currentTimeMillis()
            tokenInfo = TokenInfo(token, time)
        } catch (ex: NoSuchAlgorithmException) {
            Log.e(LOG_TAG, "Pas de SHA256 sur ce téléphone")
            tokenInfo = null
        }
        return tokenInfo
    }


    /**
     * With projectId 5, player mode, appId 7 and userId 9 this gives "5-7-9/" on Unix; with no
     * player mode and no user it gives "5/".
     */
    fun getFolderLabel(): String {
        var label = this.projectId.toString()
        if (this.isPlayer) {
            label += "-" + this.appId
        }
        if (this.userId != null) {
            label += "-" + this.userId
        }
        return label + File.separatorChar.toString()
    }

    fun getFolderDS(): String {
        // Gives "/ds/", using the platform separator.
        return File.separatorChar.toString() + "ds" + File.separatorChar
    }

    /**
     * Only appId and sessionID are compared, so configs that differ in any other field are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is IConfig) {
            return other.appId == appId && other.sessionID == sessionID
        }
        return false
    }

    fun getPhotoProfilUser(userId: String?): String {
        // A null userId, or the text "undefined" in any case, selects "/myPhoto"; otherwise "42"
        // gives urlStorage + "/userws/photo/42".
        return this.urlStorage + "/userws" + if (userId != null && !userId.equals("undefined", true)) {
            "/photo/" + userId
        } else {
            Log.d(LOG_TAG, "getPhotoProfilUser userId empty")
            "/myPhoto"
        }
    }

    /**
     * Delegates to the String overload, so 42 gives "userID_42".
     */
    fun getPhotoLocalName(userId: Long): String {
        return getPhotoLocalName(userId.toString())

    }

    fun getPhotoLocalName(userId: String?): String {
        // A null id gives "userID_null".
        return "userID_$userId"

    }

    /**
     * Reads projectId and appId through their guarded getters, so it throws when either is -1
     * outside player mode.
     */
    override fun toString(): String {
        return "IConfig(projectId=$projectId, appId=$appId, login=$login, deviceId=$deviceId" +
                ", spaceId=$spaceId, basePath=$basePath, isPlayer=$isPlayer, " +
                " lang=$lang, tokenJwt=$tokenJwt, refreshToken=$refreshToken" +
                ", sessionID=$sessionID" +
                ")"
    }

    abstract val countlyPlayerApiKey : String


}
