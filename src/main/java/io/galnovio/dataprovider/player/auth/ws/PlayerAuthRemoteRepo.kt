/*
 * The back-end half of the viewer's account. It calls the Retrofit service on the network context
 * after checking connectivity. authRequest prefills each request with the viewer token, language,
 * device id and login from config. Login returns a Result. Forgot password, change password and
 * logout run through statusCall and come back as one Resource in a LiveData. The device-side calls
 * return false or a "local only" error. The companion keeps one instance and swaps in the newest
 * config on each getInstance.
 */
package io.galnovio.dataprovider.player.auth.ws

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.galnovio.dataprovider.common.request.AuthenticatedRequest
import io.galnovio.dataprovider.common.request.GalnovioBaseRequest
import io.galnovio.dataprovider.common.request.LogoutRequest
import io.galnovio.dataprovider.player.auth.PlayerAuthRepository
import io.galnovio.dataprovider.player.auth.ws.request.PlayerChangePasswordRequest
import io.galnovio.dataprovider.player.auth.ws.request.PlayerForgotPasswordRequest
import io.galnovio.dataprovider.utils.DataSourceException
import io.galnovio.domain.WSUser
import io.galnovio.domain.player.PlayerAuthenticateResponse
import io.galnovio.domain.player.Team
import io.galnovio.swizibase.exception.NoNetWorkException
import io.galnovio.swizibase.network.Network
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Result
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.NetUtils
import io.galnovio.utils.config.IConfig
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * The viewer's account on the back-end (the viewer routes).
 */
class PlayerAuthRemoteRepo(
    private val context: Context,
    private val appExecutors: AppExecutors,
    var config: IConfig,
    private val service: PlayerAuthRetrofitWS
) : PlayerAuthRepository {

    /**
     * Calls run inside the caller's coroutine, so this object holds no job to cancel.
     */
    override fun cancelJob() {}

    override fun refreshConfig() {
        clearInstance()
    }

    /**
     * The password never leaves the device: the request carries a hash of it with the time.
     */
    override suspend fun playerAuthenticate(user: String, password: String): Result<PlayerAuthenticateResponse> =
        withContext(appExecutors.networkContext) {
            // When offline, no request is built and the caller gets NoNetWorkException inside
            // Result.Error.
            if (!NetUtils.hasActiveInternetConnection(context)) return@withContext Result.Error(NoNetWorkException())
            val request = authRequest(AuthenticatedRequest())
            // authRequest has already set hash and time from the viewer token. A password-based
            // token overwrites both; when getViewerTokenPassword returns null, the viewer-token
            // values stay.
            config.getViewerTokenPassword(password)?.let {
                request.hash = it.token
                request.time = it.time
            }
            // Must come after authRequest, which sets login to config.loginViewer; the login typed
            // by the viewer wins.
            request.login = user
            try {
                val response = service.viewerAuthentificate(request)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // The Authtoken header replaces the body's tokenJwt only when it is non-blank
                    // and not the text "null"; for example, a header "null" leaves the body's
                    // token in place.
                    response.headers()["Authtoken"]?.takeIf { it.isNotBlank() && it != "null" }?.let { body.tokenJwt = it }
                    Result.Success(body)
                } else {
                    // A non-2xx status, or a 2xx with an empty body, is wrapped as HttpException.
                    Result.Error(HttpException(response))
                }
            } catch (e: Throwable) {
                // Transport and parsing failures come back as Result.Error instead of propagating.
                Result.Error(e)
            }
        }

    /**
     * Saving is device-side only; false tells the caller nothing was stored.
     */
    override suspend fun saveAuthentData(userAuth: PlayerAuthenticateResponse): Boolean = false

    override suspend fun playerForgotPassword(user: String): LiveData<Resource<Boolean>> =
        MutableLiveData(statusCall {
            // The HTTP status alone decides the outcome: statusCall maps true to success(true) and
            // false to an error "refused".
            service.viewerForgotPassword(authRequest(PlayerForgotPasswordRequest()).apply { login = user }).isSuccessful
        })

    override suspend fun playerChangePassword(user: String, code: String, newPassword: String): LiveData<Resource<Boolean>> =
        MutableLiveData(statusCall {
            service.viewerChangePassword(authRequest(PlayerChangePasswordRequest()).apply {
                login = user
                this.code = code
                this.newPassword = newPassword
            }).isSuccessful
        })

    override suspend fun playerDisconnect(login: String): LiveData<Resource<Boolean>> =
        MutableLiveData(statusCall {
            // Without a stored viewer JWT, this throws before any request is sent, and statusCall
            // turns it into an error "Throwable".
            val token = config.tokenViewerJwt ?: throw DataSourceException("no token")
            // The call's return value is not inspected, so only an exception makes logout fail.
            service.viewerLogout(token, authRequest(LogoutRequest()).apply { this.login = login })
            true
        })

    override suspend fun saveUserInfo(wSUser: WSUser, teams: List<Team>): Boolean = false

    override suspend fun getUserInfo(): MutableLiveData<Resource<WSUser>> = MutableLiveData(Resource.error("local only"))

    override suspend fun getTeamsList(): MutableLiveData<Resource<Array<Team>>> = MutableLiveData(Resource.error("local only"))

    /**
     * Runs call on the network context. The result maps to success(true), an error "refused", an
     * error "httpException" carrying the status as errorCode, or an error "Throwable" for any
     * other exception. Offline gives "no connection" without running call.
     */
    private suspend fun statusCall(call: suspend () -> Boolean): Resource<Boolean> =
        withContext(appExecutors.networkContext) {
            if (!NetUtils.hasActiveInternetConnection(context)) return@withContext Resource.error("no connection", NoNetWorkException())
            try {
                if (call()) Resource.success(true) else Resource.error("refused")
            } catch (e: HttpException) {
                // HTTP failures go through Network.defaultError before they are wrapped.
                Network.defaultError(e)
                Resource.error("httpException", e, errorCode = e.code())
            } catch (e: Throwable) {
                Resource.error("Throwable", e)
            }
        }

    /**
     * Fills the fields shared by the viewer requests and returns the same object so callers can
     * chain apply. hash and time stay unset when config has no viewer token.
     */
    private fun <T : GalnovioBaseRequest> authRequest(request: T): T {
        config.getViewerToken()?.let {
            request.hash = it.token
            request.time = it.time
        }
        request.viewer = true
        request.lang = config.lang
        request.deviceId = config.deviceId
        // Callers that target another login overwrite this value after the call.
        request.login = config.loginViewer
        return request
    }

    companion object {
        private var instance: PlayerAuthRemoteRepo? = null

        /**
         * Reuses the instance but replaces its config, so later requests read the newest tokens
         * and login. The context and service from the first call stay.
         */
        @JvmStatic
        fun getInstance(context: Context, appExecutors: AppExecutors, config: IConfig, service: PlayerAuthRetrofitWS): PlayerAuthRemoteRepo =
            instance?.also { it.config = config } ?: PlayerAuthRemoteRepo(context, appExecutors, config, service).also { instance = it }

        fun clearInstance() {
            instance = null
        }
    }
}
