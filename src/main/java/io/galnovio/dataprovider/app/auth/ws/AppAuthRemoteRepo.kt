/*
 * Implements the app authentication repository over the network. Each remote operation builds a
 * request from the shared config, sends it through the Retrofit service on a coroutine scope, and
 * reports the outcome through a LiveData of Resource. Every such method returns its
 * MutableLiveData at once and posts the outcome later: an error when no connection is detected,
 * otherwise success or error from the coroutine. Replies that carry an authentication payload go
 * through authentBodyProcess, which merges token headers into the body. The config is shared
 * state: refreshConfig mutates it and hands it to AppAuthRetrofitWS, and the companion's cached
 * instance is keyed on it.
 */
package io.galnovio.dataprovider.app.auth.ws

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.galnovio.dataprovider.app.auth.AppAuthRepository
import io.galnovio.dataprovider.app.core.ws.request.ContentRequest
import io.galnovio.dataprovider.common.request.AuthEnrollRequest
import io.galnovio.dataprovider.common.request.AuthenticatedRequest
import io.galnovio.dataprovider.common.request.ChangePasswordRequest
import io.galnovio.dataprovider.common.request.ExternalSubscriptionRequest
import io.galnovio.dataprovider.common.request.LogoutRequest
import io.galnovio.dataprovider.common.request.RefreshTokenRequest
import io.galnovio.dataprovider.common.request.GalnovioBaseRequest
import io.galnovio.dataprovider.common.request.GalnovioRepoCommon
import io.galnovio.dataprovider.common.request.UpdatePasswordRequest
import io.galnovio.dataprovider.common.request.UpdateUserRequest
import io.galnovio.dataprovider.common.request.buildAuthent
import io.galnovio.dataprovider.common.response.AuthEnrollResponse
import io.galnovio.dataprovider.common.response.InitEnrollResponse
import io.galnovio.dataprovider.utils.DataSourceException
import io.galnovio.domain.AppConfig
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.AppAuthenticateResponse
import io.galnovio.domain.enums.EnrollStepEnum
import io.galnovio.domain.enums.EnrollTypeEnum
import io.galnovio.domain.enums.FromNetworkEnum
import io.galnovio.swizibase.exception.NoNetWorkException
import io.galnovio.swizibase.network.Network
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.Log
import io.galnovio.utils.NetUtils
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.message.model.PlayerSessionMessage
import io.galnovio.utils.event.message.model.SessionMessage

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.Response

/**
 * Each instance holds one Retrofit service and one supervised coroutine scope, both built from the
 * config and context passed here. A repo therefore stays tied to the config it was created with,
 * and getInstance compares against that config.
 */
class AppAuthRemoteRepo(
    private val appExecutors: AppExecutors,
    private val config: IConfig,
    val context: Context
) : AppAuthRepository, GalnovioRepoCommon {
    /**
     * Updates the shared config with the new session first, then hands the same config to
     * AppAuthRetrofitWS, and only then runs the optional callback, so the callback sees both
     * changes. The service field built at construction is not rebuilt here.
     */
    override fun refreshConfig(sessionMessage: SessionMessage, function: (() -> Unit)?) {
        config.updateSession(sessionMessage)
        AppAuthRetrofitWS.setConfig(config)
        function?.invoke()
    }

    override suspend fun changeAppId(
        projectId: Long,
        appId: Long,
        secret: String?,
        basePath: String?,
        playerSessionMessage: PlayerSessionMessage?
    ): IConfig {
        TODO("not implemented")
    }


    /**
     * Created once at construction from the constructor's config and context; every remote method
     * below calls through this instance.
     */
    private var service: AppAuthRetrofitWS =
        AppAuthRetrofitWS.create(context, config)

    /**
     * A SupervisorJob keeps one failing request coroutine from cancelling its siblings or the
     * scope itself. It must be declared before coroutineContext, because property initializers run
     * top to bottom.
     */
    private val job: CompletableJob = SupervisorJob()
    /**
     * Request coroutines run on the executors' network context; the job is added so that cancelJob
     * can reach every child launched from remoteScope.
     */
    private val coroutineContext: CoroutineContext = appExecutors.networkContext + job
    private val remoteScope: CoroutineScope = CoroutineScope(coroutineContext)

    /**
     * cancelChildren cancels the running requests but leaves the supervisor job active, so later
     * calls can still launch on remoteScope. A cancellation that lands inside a try block is a
     * Throwable, so that method's last catch posts it as an error.
     */
    override fun cancelJob() {
        remoteScope.coroutineContext.cancelChildren()
    }

    /**
     * Only drops the companion's cached instance; this object's scope and any in-flight requests
     * keep running.
     */
    override fun clean() {
        clearInstance()
    }

    /**
     * getInstance reads this to decide whether the cached repo can be reused.
     */
    override val currentConfig: IConfig
        get() = config

    override suspend fun saveAuthentData(userAuth: AppAuthenticateResponse): AppConfig? {
        TODO("not implemented")
    }

    override suspend fun publicAuthenticate(): LiveData<Resource<AppAuthenticateResponse>> {
        val data = MutableLiveData<Resource<AppAuthenticateResponse>>()
        // The connectivity check runs on the caller's coroutine before anything is launched; only
        // when it passes does a request go out.
        if (NetUtils.hasActiveInternetConnection(context)) {
            // launch does not wait, so this suspend function returns before the request runs; the
            // caller gets the result only by observing the returned LiveData.
            remoteScope.launch {
                // login and spaceId are cleared after buildAuthent, whatever it set, so this call
                // goes out without user or space fields.
                val requestBase = GalnovioBaseRequest()
                val request = buildAuthent(config, requestBase)
                request.login = null
                request.spaceId = null
                // hash and time come from the public token when one exists; otherwise the request
                // keeps whatever buildAuthent left in them.
                val token = config.getPublicToken()
                if (token != null) {
                    request.hash = token.token
                    request.time = token.time
                }
                try {
                    // The token string is also passed as a separate argument. When the config has
                    // no public token, the non-null assertion throws, no request is sent, and the
                    // Throwable branch posts the error.
                    val callWS =
                        service.publicAuthenticate(token?.token!!, request)
                    // authentBodyProcess decides between success and error, and also copies the
                    // token headers into the body.
                    authentBodyProcess(callWS, data)
                } catch (e: HttpException) {
                    // Network.defaultError receives the HTTP exception before the error resource
                    // is posted.
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            // postValue is used here too, although no coroutine runs, so observers get this value
            // on the main thread like every other outcome.
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }

        return data
    }

    /**
     * Sends a login with the user name, a password-derived token and, for player configurations,
     * the viewer JWT.
     */
    override suspend fun authenticate(
        user: String,
        password: String
    ): LiveData<Resource<AppAuthenticateResponse>> {
        val data = MutableLiveData<Resource<AppAuthenticateResponse>>()
        if (NetUtils.hasActiveInternetConnection(context)) {
            remoteScope.launch {
                val requestBase = AuthenticatedRequest()
                val request = buildAuthent(config, requestBase)
                // hash and time come from a token derived from the password; this method never
                // sets the password itself on the request.
                val token = config.getTokenForAuthent(password)
                if (token != null) {
                    request.hash = token.token
                    request.time = token.time
                }
                request.login = user

                // Suspends the network coroutine until authenticateOnUi has finished on the UI
                // context, then resumes on the network context. It runs after login is set but
                // before playerToken is filled.
                withContext(appExecutors.uiContext) {
                    authenticateOnUi(request, password)
                }

                // Only player configurations send the viewer JWT; for all others playerToken is
                // explicitly null.
                request.playerToken = if (config.isPlayer) config.tokenViewerJwt else null

                try {
                    val callWS = service.userAuthenticate(request)
                    authentBodyProcess(callWS, data)
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }

            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }

        return data
    }

    /**
     * Unlike the other calls, the service takes the stored JWT as an argument, so a missing JWT
     * stops the call before any request is sent.
     */
    override suspend fun disconnect(login: String, finishCentral: Boolean): LiveData<Resource<Boolean>> {
        val data = MutableLiveData<Resource<Boolean>>()
        if (NetUtils.hasActiveInternetConnection(context)) {
            remoteScope.launch {
                val requestBase = LogoutRequest()
                val request = buildAuthent(config, requestBase)
                request.login = login
                // The logout is signed with the private token when the config has one.
                val tokenV3 = config.getPrivateToken()
                if (tokenV3 != null) {
                    request.hash = tokenV3.token
                    request.time = tokenV3.time
                }
                val jwt = config.tokenJwt
                if (jwt == null) {
                    data.postValue(Resource.error("no token"))
                    // Leaves only the coroutine; the no-token error is the single value posted.
                    return@launch
                }
                try {
                    // The reply itself is not examined: any normal return counts as success, and
                    // only an exception produces an error.
                    service.userLogout(jwt, request)
                    data.postValue(Resource.success(true))
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }

        return data
    }

    /**
     * Exchanges the stored refresh token for a new authentication payload.
     */
    override suspend fun refreshToken(forceRefresh: Boolean): LiveData<Resource<AppAuthenticateResponse>> {
        val data = MutableLiveData<Resource<AppAuthenticateResponse>>()
        if (NetUtils.hasActiveInternetConnection(context)) {
            remoteScope.launch {
                val requestBase = RefreshTokenRequest()
                val request = buildAuthent(config, requestBase)
                // The stored refresh token is sent as it is, null included.
                request.refreshToken = config.refreshToken
                request.forceRefresh = forceRefresh
                // A forced refresh drops the spaceId that buildAuthent may have set; a normal
                // refresh keeps it.
                if (forceRefresh) {
                    request.spaceId = null
                }

                try {
                    val callWS =
                        service.refreshToken(request)
                    authentBodyProcess(callWS, data)
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }

        return data
    }

    /**
     * Sends the given user under the config's login and reports only whether the server accepted
     * it.
     */
    override suspend fun subscribe(user: WSUser): LiveData<Resource<Boolean>> {
        val data = MutableLiveData<Resource<Boolean>>()
        if (NetUtils.hasActiveInternetConnection(context)) {
            remoteScope.launch {
                val requestBase = UpdateUserRequest()
                val request = buildAuthent(config, requestBase)
                // The login comes from the config, not from the user object being sent.
                request.login = config.login
                request.user = user
                try {
                    val response = service.userSubscribe(request)
                    // Success depends only on a 2xx status, and any body is ignored. For other
                    // codes the error carries false as its third argument and the HTTP code last,
                    // e.g. 409 gives error("Bad value", null, false, 409).
                    if (response.isSuccessful) {
                        data.postValue(Resource.success(true))
                    } else {
                        data.postValue(Resource.error("Bad value", null, false, response.code()))
                    }
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }

        return data
    }

    override suspend fun userExternalSubscribe(
        type: FromNetworkEnum,
        token: String,
        secretToken: String,
        login: String
    ): LiveData<Resource<AppAuthenticateResponse>> {
        val data = MutableLiveData<Resource<AppAuthenticateResponse>>()
        if (NetUtils.hasActiveInternetConnection(context)) {
            remoteScope.launch {
                val requestBase = ExternalSubscriptionRequest()
                val request = buildAuthent(config, requestBase)
                request.externalToken = token
                request.externalSecretToken = secretToken
                // Only hash is taken from the external token. time is left as buildAuthent set it,
                // unlike the other signed calls.
                val tokenExt = config.getExternalToken(token)
                if (tokenExt != null) {
                    request.hash = tokenExt.token
                }
                request.login = login
                // The network type is applied through the request's own setter rather than
                // assigned to a field.
                request.setFromNetwork(type)
                try {
                    val response = service.userExternalSubcribe(request)
                    // The external token is passed as the fallback ws token. When the Authwstoken
                    // header is missing, blank or the text "null", the body's tokenWs becomes that
                    // token.
                    authentBodyProcess(response, data, token)
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }

        return data
    }


    /**
     * Step of a login that must run on the UI thread before the request is sent.
     */
    private fun authenticateOnUi(request: AuthenticatedRequest, password: String) {
        // Runs on the UI context because authenticate calls it inside withContext(uiContext); it
        // logs the login being authenticated.
        Log.d(false, "AppAuthRemoteRepo", "authenticate ${request.login}")
    }

    /**
     * Shared by every call that returns an authentication payload. It never checks isSuccessful:
     * Retrofit gives a null body for non-2xx replies, so those land in the error branch with their
     * HTTP code, as does a 2xx reply with an empty body.
     */
    private fun authentBodyProcess(
        callWS: Response<AppAuthenticateResponse>,
        liveData: MutableLiveData<Resource<AppAuthenticateResponse>>,
        extTokenWs: String? = null
    ) {
        val body = callWS.body()
        if (body == null) {
            liveData.postValue(
                Resource.error(
                    "No body answer", DataSourceException("No body answer"),
                    null, callWS.code()
                )
            )
        } else {
            // The JWT header overrides the body's tokenJwt only when it holds real text; null,
            // blank or the literal string "null" leave the body's value. Example: header "abc"
            // sets tokenJwt to "abc"; header "null" leaves it unchanged.
            val jwtToken = callWS.headers().get("Authtoken")
            if (!(jwtToken.isNullOrBlank() || jwtToken == "null")) {
                body.tokenJwt = jwtToken
            }
            // The ws token follows the same rule with one more step. If the header is unusable and
            // a fallback was given, which only userExternalSubscribe does, the fallback is used;
            // otherwise tokenWs stays as parsed.
            val wsToken = callWS.headers().get("Authwstoken")
            if (!(wsToken.isNullOrBlank() || wsToken == "null")) {
                body.tokenWs = wsToken
            } else if (extTokenWs != null) {
                body.tokenWs = extTokenWs
            }
            // The body is posted only after the header values are written into it, so observers
            // see the merged tokens.
            liveData.postValue(Resource.success(body))
        }
    }

    //ENROLL
    override suspend fun contactEnrollUser(
        contact: String,
        signature: String,
        type: EnrollTypeEnum
    ): LiveData<Resource<InitEnrollResponse>> {
        // Sent with step CONTACT; the signature travels in the request's code field.
        val data = MutableLiveData<Resource<InitEnrollResponse>>()
        if (NetUtils.hasActiveInternetConnection(context)) {
            remoteScope.launch {
                val requestBase = AuthEnrollRequest()
                val request = buildAuthent(config, requestBase)
                request.playerToken = if (config.isPlayer) config.tokenViewerJwt else null
                request.contact = contact
                request.type = type.value
                // The step field tells apart the calls that share AuthEnrollRequest: CONTACT here,
                // CODE in authEnrollUser and codeEnrollUser, PROFILE in profileEnrollUser.
                request.step = EnrollStepEnum.CONTACT.value
                request.code = signature
                try {
                    val callWS = service.enrollUser(request)
                    // A non-2xx status and a 2xx reply without a body post the same "Bad value"
                    // error. Observers can tell them apart only by the HTTP code, for example 204
                    // versus 400.
                    if (callWS.isSuccessful) {
                        val body = callWS.body()
                        if (body == null) {
                            data.postValue(
                                io.galnovio.swizibase.network.Resource.error(
                                    "Bad value",
                                    null,
                                    null,
                                    callWS.code()
                                )
                            )
                        }else{
                            data.postValue(io.galnovio.swizibase.network.Resource.success(body))
                        }
                    } else {
                        data.postValue(
                            io.galnovio.swizibase.network.Resource.error(
                                "Bad value",
                                null,
                                null,
                                callWS.code()
                            )
                        )
                    }
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }


        return data
    }

    override suspend fun authEnrollUser(
        contact: String,
        code: String,
        type: EnrollTypeEnum
    ): LiveData<Resource<AppAuthenticateResponse>> {
        val data = MutableLiveData<Resource<AppAuthenticateResponse>>()
        if (NetUtils.hasActiveInternetConnection(context)) {
            remoteScope.launch {
                val requestBase = AuthEnrollRequest()
                val request = buildAuthent(config, requestBase)
                request.playerToken = if (config.isPlayer) config.tokenViewerJwt else null
                request.code = code
                request.contact = contact
                request.type = type.value
                // Uses the same CODE step as codeEnrollUser, but goes to authEnrollUser and is
                // read through authentBodyProcess. The result is therefore an authentication
                // payload with the header tokens merged in.
                request.step = EnrollStepEnum.CODE.value
                try {
                    val callWS = service.authEnrollUser(request)
                    authentBodyProcess(callWS, data)
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }


        return data
    }

    override suspend fun codeEnrollUser(
        contact: String,
        code: String,
        type: EnrollTypeEnum
    ): LiveData<Resource<AuthEnrollResponse>> {
        val data = MutableLiveData<Resource<AuthEnrollResponse>>()
        if (NetUtils.hasActiveInternetConnection(context)) {
            remoteScope.launch {
                val requestBase = AuthEnrollRequest()
                val request = buildAuthent(config, requestBase)
                request.playerToken = if (config.isPlayer) config.tokenViewerJwt else null
                request.contact = contact
                request.code = code
                request.type = type.value
                request.step = EnrollStepEnum.CODE.value
                try {
                    // This endpoint returns an AuthEnrollResponse rather than an authentication
                    // payload, so its reply is checked here directly instead of through
                    // authentBodyProcess.
                    val callWS = service.validCodeEnrollUser(request)
                    if (callWS.isSuccessful) {
                        val body = callWS.body()
                        if (body == null) {
                            data.postValue(
                                io.galnovio.swizibase.network.Resource.error(
                                    "Bad value",
                                    null,
                                    null,
                                    callWS.code()
                                )
                            )
                        }else{
                            data.postValue(io.galnovio.swizibase.network.Resource.success(body))
                        }
                    } else {
                        data.postValue(
                            io.galnovio.swizibase.network.Resource.error(
                                "Bad value",
                                null,
                                null,
                                callWS.code()
                            )
                        )
                    }
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }


        return data
    }

    override suspend fun profileEnrollUser(
        token: String,
        contact: String,
        type: EnrollTypeEnum,
        user: WSUser
    ): LiveData<Resource<AppAuthenticateResponse>> {
        val data = MutableLiveData<Resource<AppAuthenticateResponse>>()
        if (NetUtils.hasActiveInternetConnection(context)) {
            remoteScope.launch {
                val requestBase = AuthEnrollRequest()
                val request = buildAuthent(config, requestBase)
                request.playerToken = if (config.isPlayer) config.tokenViewerJwt else null

                // The token argument travels in the code field, next to the profile to create.
                request.code = token
                request.contact = contact
                request.type = type.value
                request.user = user
                request.step = EnrollStepEnum.PROFILE.value
                try {
                    // The reply for the created account goes through authentBodyProcess, as a
                    // login reply does.
                    val callWS = service.createUserEnrolled(request)
                    authentBodyProcess(callWS, data)
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }


        return data
    }

    override suspend fun forgotPassword(user: String): LiveData<Resource<Boolean>> {
        val data = MutableLiveData<Resource<Boolean>>()
        if (NetUtils.hasActiveInternetConnection(context)) {

            remoteScope.launch {
                val requestBase = ContentRequest()
                val request = buildAuthent(config, requestBase)
                request.login = user
                try {
                    // Only the status is checked: any 2xx reply posts true, whatever the body
                    // holds.
                    val response = service.forgotPassword(request)
                    if (response.isSuccessful) {
                        data.postValue(Resource.success(true))
                    } else {
                        data.postValue(Resource.error("Bad value", null, false, response.code()))
                    }
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }

        return data
    }

    override suspend fun changePass(
        login: String,
        newPass: String,
        code: String
    ): LiveData<Resource<Boolean>> {
        val data = MutableLiveData<Resource<Boolean>>()
        if (NetUtils.hasActiveInternetConnection(context)) {
            remoteScope.launch {
                val requestBase = ChangePasswordRequest()
                val request = buildAuthent(config, requestBase)
                request.login = login
                request.code = code
                // The code and new password are sent with the given login, not with config.login.
                request.newPassword = newPass
                try {
                    val callWS = service.changePassword(request)
                    if (callWS.isSuccessful) {
                        data.postValue(Resource.success(true))
                    } else {
                        data.postValue(Resource.error("Bad value", null, false, callWS.code()))
                    }
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }

        return data
    }

    override suspend fun changeCurrentPwd(
        oldPass: String,
        newPass: String
    ): LiveData<Resource<Boolean>> {
        val data = MutableLiveData<Resource<Boolean>>()
        if (NetUtils.hasActiveInternetConnection(context)) {
            remoteScope.launch {
                val requestBase = UpdatePasswordRequest()
                val request = buildAuthent(config, requestBase)
                // Unlike changePass, the login comes from the config and the old password is sent
                // alongside the new one.
                request.login = config.login
                request.newPassword = newPass
                request.oldPassword = oldPass
                try {
                    val callWS = service.updatePassword(request)
                    val code = callWS.code()
                    // Success means exactly 200, not any 2xx. A 204 reply posts an error with code
                    // 204 here, while changePass would report it as success.
                    if (code == 200) {
                        data.postValue(Resource.success(true))
                    } else {
                        data.postValue(Resource.error("Bad value", null, false, code))
                    }
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }

        return data
    }

    override suspend fun getSession(id: String): AppConfig? {
        TODO("not implemented")
    }

    override suspend fun getSessions(): LiveData<Resource<Array<AppConfig>>> {
        TODO("not implemented")
    }

    override suspend fun changeSessionUsed(id: String) {
        TODO("not implemented")
    }

    override suspend fun changeLangForSession(id: String, locale: String) {
        TODO("not implemented")
    }

    override suspend fun deleteSession(id: String): LiveData<Resource<Boolean>> {
        TODO("not implemented")
    }

    /**
     * Sends the user under the config's login and posts the server's returned user on success.
     */
    override suspend fun storeUserInfo(user: WSUser): LiveData<Resource<WSUser>> {
        val data = MutableLiveData<Resource<WSUser>>()
        if (NetUtils.hasActiveInternetConnection(context)) {
            remoteScope.launch {
                val requestBase = UpdateUserRequest()
                val request = buildAuthent(config, requestBase)
                request.login = config.login
                request.user = user
                try {
                    val callWS = service.userUpdateInfo(request)
                    val body = callWS.body()
                    // A 2xx reply with no body posts the same error as a failed status, carrying
                    // the HTTP code.
                    if (body != null && callWS.isSuccessful) {
                        data.postValue(Resource.success(body))
                    } else {
                        data.postValue(
                            Resource.error(
                                "Error saving data",
                                null, null,
                                callWS.code()
                            )
                        )
                    }
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }
        return data
    }

    /**
     * Returns true without contacting the server or storing anything.
     */
    override suspend fun saveUserInfo(wSUser: WSUser): Boolean {
        return true
    }

    /**
     * Never calls the service; it always posts an error resource with the message "local only".
     */
    override suspend fun getUserInfo(): MutableLiveData<Resource<WSUser>> {
        val data = MutableLiveData<Resource<WSUser>>()
        data.postValue(Resource.error("local only"))

        return data
    }

    override suspend fun getUserExist(login: String): LiveData<Resource<Boolean>> {
        val data = MutableLiveData<Resource<Boolean>>()
        if (NetUtils.hasActiveInternetConnection(context)) {
            remoteScope.launch {
                val requestBase = GalnovioBaseRequest()
                val request = buildAuthent(config, requestBase)
                request.login = login
                try {
                    val callWS = service.userExists(request)
                    val profileExistResponse = callWS.body()
                    if (profileExistResponse != null &&
                        callWS.isSuccessful
                    ) {
                        // The posted value is the reply's exists flag, so a successful call may
                        // post false. Only a missing body or a non-2xx status posts an error, and
                        // that error reuses storeUserInfo's message text.
                        data.postValue(Resource.success(profileExistResponse.exists))
                    } else {
                        data.postValue(
                            Resource.error(
                                "Error saving data",
                                null, null,
                                callWS.code()
                            )
                        )
                    }
                } catch (e: HttpException) {
                    Network.defaultError(e)
                    data.postValue(Resource.error("httpException", e))
                } catch (e: Throwable) {
                    data.postValue(Resource.error("Throwable", e))
                }
            }
        } else {
            data.postValue(Resource.error("no connection", NoNetWorkException()))
        }
        return data
    }

    override suspend fun wipeAllData(ctx: Context): LiveData<Resource<Boolean>> {
        TODO("not implemented")
    }

    companion object {
        /**
         * The cached repository shared by every caller of getInstance until the config changes or
         * clearInstance runs.
         */
        private var INSTANCE: AppAuthRepository? = null

        /**
         * Returns the cached repo when its currentConfig equals the given config; otherwise it
         * builds and caches a new one. Example: getInstance(A) creates R1, a second getInstance(A)
         * returns R1, and getInstance(B) creates R2 and replaces R1 without cancelling R1's scope.
         */
        fun getInstance(appExecutors: AppExecutors, config: IConfig, context: Context
        ): AppAuthRepository {

            // Reuse the current instance only while it is bound to the same config
            if (INSTANCE != null && config == INSTANCE?.currentConfig) {
                return INSTANCE!!
            }
            // Construction and assignment of the new repo both happen under the companion's lock.
            synchronized(this) {
                val instance = AppAuthRemoteRepo(
                    appExecutors, config,
                    context
                )
                INSTANCE = instance
            }
            return INSTANCE!!
        }


        /**
         * Makes the next getInstance build a new repo even for the same config; clean calls this.
         */
        fun clearInstance() {
            INSTANCE = null
        }
    }

}
