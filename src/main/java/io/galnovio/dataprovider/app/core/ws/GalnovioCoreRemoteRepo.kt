/*
 * Wraps a Retrofit service for the core app. Most public calls return a Resource success or error
 * instead of throwing: they check connectivity, build an authenticated request from the shared
 * IConfig, set the viewer flag from config.isPlayer, call the service and wrap the reply. An
 * HttpException is caught apart from other throwables so its status code reaches the error
 * message. One repository at a time is kept in the companion object and is replaced when the
 * config differs. File downloads pass from the public download methods through the private
 * downloadUrl and downloadFile to PathUtils.writeResponseBodyToDisk.
 */
package io.galnovio.dataprovider.app.core.ws

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.galnovio.dataprovider.app.core.ws.request.CGURequest
import io.galnovio.dataprovider.app.core.ws.request.PushListRequest
import io.galnovio.dataprovider.common.request.AskSharePositionRequest
import io.galnovio.dataprovider.common.request.GeolocUserRequest
import io.galnovio.dataprovider.common.request.GetProfilesRequest
import io.galnovio.dataprovider.common.request.PushRegistrationRequest
import io.galnovio.dataprovider.common.request.SearchUsersRequest
import io.galnovio.dataprovider.common.request.GalnovioBaseRequest
import io.galnovio.dataprovider.common.request.GalnovioRepoCommon
import io.galnovio.dataprovider.common.request.UpdateSharePositionRequest
import io.galnovio.dataprovider.common.request.UserInterestRequest
import io.galnovio.dataprovider.common.request.buildAuthent
import io.galnovio.dataprovider.common.request.buildContentRequest
import io.galnovio.dataprovider.image.GalnovioAuthCookie
import io.galnovio.domain.app.content.UserInterest
import io.galnovio.domain.app.content.annuaire.SearchFullResponse
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.app.structure.Font
import io.galnovio.domain.app.structure.MappingStyle
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.DatasourceEnum
import io.galnovio.domain.enums.OSTypeEnum
import io.galnovio.domain.enums.PushTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.user.UserLocation
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.exception.NoNetWorkException
import io.galnovio.swizibase.network.Network
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.AppUtils
import io.galnovio.utils.Log
import io.galnovio.utils.NetUtils
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.message.model.SessionMessage
import io.galnovio.utils.path.PathUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Holds the context used for connectivity checks and file paths, the config that getInstance
 * compares and that every request reads for auth and ids, and the service that runs each HTTP
 * call; appExecutors is used only to build the coroutine context.
 */
class GalnovioCoreRemoteRepo(
        val context: Context,
        appExecutors: AppExecutors,
        val config: IConfig,
        val service: GalnovioCoreRetrofitWS
) : GalnovioRepoCommon {

    /** parent job of all coroutines started on remote
     */
    private val job = SupervisorJob()
    /**
     * The network dispatcher from appExecutors is combined with the supervisor job, so a failing
     * child does not cancel its siblings or the parent; cancelJob can therefore cancel the
     * children and leave the job usable for later launches.
     */
    private val coroutineContext = appExecutors.networkContext + job
    /**
     * cancelJob cancels only the children of this scope; the suspend methods below run in the
     * caller's coroutine, so cancelling here does not stop them.
     */
    private val remoteScope = CoroutineScope(coroutineContext)

    /**
     * The session is written into this config first, and then the same config object is stored on
     * the service's companion property, so code reading GalnovioCoreRetrofitWS.config sees the
     * updated session.
     */
    fun refreshConfig(sessionMessage : SessionMessage){
        config.updateSession(sessionMessage)

        GalnovioCoreRetrofitWS.config = config
    }

    /**
     * Clears only the cached singleton; this object still works, but the next getInstance call
     * builds a fresh repository.
     */
    fun clean(){
        clearInstance()
    }

    companion object {
        /**
         * Tag given to every Log call in this class.
         */
        val LOG_TAG: String = GalnovioCoreRemoteRepo::class.java.simpleName

        /**
         * Volatile makes a write by clearInstance, which takes no lock, visible to the next
         * getInstance call on another thread.
         */
        @Volatile
        private var INSTANCE: GalnovioCoreRemoteRepo? = null

        /**
         * Reuses the cached repository only when it exists and its config equals the one passed
         * in; otherwise it builds a new one, caches it and returns it. On reuse the context,
         * executors and service passed in are ignored, so a different service with an equal config
         * keeps the old service. Example: call with config A, then with an equal A, and both
         * return the same object; a later call with a config B not equal to A replaces it.
         */
        fun getInstance(context: Context, appExecutors: AppExecutors, config: IConfig, service: GalnovioCoreRetrofitWS): GalnovioCoreRemoteRepo {
            return synchronized(this) {
                // The null and config checks run inside the lock on a single read of INSTANCE,
                // so concurrent callers share one instance.
                val current = INSTANCE
                // The comparison uses IConfig equality, not identity, so a distinct but equal
                // config object still counts as a match.
                if (null==current || config!=current.config ) {
                        GalnovioCoreRemoteRepo(context, appExecutors, config, service)
                            .apply {
                                INSTANCE = this
                        }

                } else
                    current
            }
        }

        /**
         * Not synchronized; a getInstance call running at the same time may cache its instance
         * again just after this write.
         */
        fun clearInstance() {
            INSTANCE = null
        }
    }


    /**
     * Cancels the children launched in remoteScope and leaves the supervisor job active, so the
     * scope can still start new work afterwards.
     */
    fun cancelJob(){
        remoteScope.coroutineContext.cancelChildren()
    }

    /**
     * Fetches application content of the given type. Without connectivity it returns an error
     * without calling the service. Otherwise it builds a content request, adds section or
     * datasource targeting, sends it, and for structure-like types reloads the datasource module
     * configs from the reply before wrapping it. Failures become a Resource error whose message
     * carries the HTTP code or the throwable's message.
     */
    suspend fun getData(type: DataDescrEnum, idSection : Long?, skipStyle : Boolean, dsType :  DatasourceEnum?, lastUpdate : Long?, filterWebSection: Boolean = false): Resource<ApplicationDetail> {
        Log.d(false, LOG_TAG, "getData")

        if (!NetUtils.hasActiveInternetConnection(context)) {
            return Resource.error(
                    "No network",
                    NoNetWorkException()
            )
        }
        // A null lastUpdate is sent as -1; for example getData(ALL, null, false, null, null)
        // builds its request with updateDate -1.
        val updateDate = lastUpdate ?:-1

        Log.d(false, LOG_TAG, "getData space=${config.spaceId}")

        val request = buildContentRequest(config, type, -1, updateDate)
        // For SECTIONS, idSection must be non-null: the !! runs before the try, so a null throws a
        // NullPointerException to the caller instead of becoming a Resource error. A negative id
        // leaves sectionId unset.
        if (type == DataDescrEnum.SECTIONS) {
            if (idSection!! >=0)
                request.sectionId = idSection
        }
        if (type == DataDescrEnum.DATASOURCES) {
            // The dsType check comes first and && short-circuits, so with a null dsType a null
            // idSection is never dereferenced. Both fields are set together only when dsType is
            // present and the id is zero or more; for example (DATASOURCES, 7, dsType) targets
            // datasource 7.
            if (dsType != null && idSection!! >=0) {
                request.datasourceType = dsType
                request.datasourceId = idSection
            }
        }
        // These two flags are copied for every type, including types that set no targeting above.
        request.skipStyles = skipStyle
        request.filterWebSection = filterWebSection
        return try {
            val result = service.listData(request)

            // reload datasource modules config from the received content
            when (type) {
                // Only these four types reload module configs. The boolean tells DSModuleManager
                // whether any received section has the PLUGIN type. If content or its datasource
                // list is null, no reload is done.
                DataDescrEnum.STRUCTURES, DataDescrEnum.SECTIONS,DataDescrEnum.DATASOURCES, DataDescrEnum.ALL -> {
                    val pluginSection = result.content?.sections?.find { it.type == SectionTypeEnum.PLUGIN.value }
                    result.content?.datasources?.let {
                        DSModuleManager.loadAllConfig(it, pluginSection != null)
                    }
                }
                else -> {}
            }
            Resource.success(result)

        } catch (exception: HttpException) {
            Log.e(false, LOG_TAG, "getData httpException : ${exception.code()} mess= ${exception.message()}")
            Resource.error("httpException : ${exception.code()} mess= ${exception.message()}", exception)
        } catch (throwable: Throwable) {
            Log.e(false, LOG_TAG, "getData exception : ${throwable.message}")
            Resource.error("mess = ${throwable.message}", throwable)
        }
    }

    /**
     * The liveData builder runs its block when the LiveData gets an observer and emits exactly one
     * Resource: the body text on success or an error. The request carries the device UUID, app id,
     * language and the Android OS type.
     */
    fun retrieveCGU(): LiveData<Resource<String>> = liveData {
        try {
            val request = CGURequest()
            request.deviceId = NetUtils.getUUID(context)
            request.appId = config.appId
            request.lang = config.lang
            request.osType = OSTypeEnum.ANDROID

            // ResponseBody.string() reads the whole body into memory as text before it is emitted.
            emit(Resource.success(service.retrieveCGU(request).string()))
        } catch (exception: HttpException) {
            Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
            // The HTTP exception goes to Network.defaultError before the error Resource is
            // emitted.
            Network.defaultError(exception)
            emit(
                    Resource.error("httpException : ${exception.code()} mess= ${exception.message()}", exception)
            )
        } catch (throwable: Throwable) {
            Log.e(false, LOG_TAG, "getBadge exception : ${throwable.message}")
            emit(
                    Resource.error("mess = ${throwable.message}", throwable)
            )
        }

    }
    /**
     * Builds the same request as retrieveCGU and calls the privacy-policy endpoint instead; the
     * error paths are the same.
     */
    fun retrievePrivacyPolicy(): LiveData<Resource<String>> = liveData {
        try {
            val request = CGURequest()
            request.deviceId = NetUtils.getUUID(context)
            request.appId = config.appId
            request.lang = config.lang
            request.osType = OSTypeEnum.ANDROID

            emit(Resource.success(service.retrievePrivacyPolicy(request).string()))
        } catch (exception: HttpException) {
            Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
            Network.defaultError(exception)
            emit(
                    Resource.error("httpException : ${exception.code()} mess= ${exception.message()}", exception)
            )
        } catch (throwable: Throwable) {
            Log.e(false, LOG_TAG, "getBadge exception : ${throwable.message}")
            emit(
                    Resource.error("mess = ${throwable.message}", throwable)
            )
        }

    }

    /**
     * The checks run in order: no user id gives an error, then no connectivity gives an error, and
     * only then is the badge call made. The whole chain sits inside the try, so the Resource type
     * is inferred from the branches.
     */
    suspend fun getBadge() =
            try {
                Log.d(false, LOG_TAG, "getBadge")
                // A logged-out config (userId null) returns an error before the network is checked
                // or any request is sent.
                if (config.userId == null) {
                    Resource.error(
                            "No user connected",
                            NoNetWorkException()
                    )
                } else if (!NetUtils.hasActiveInternetConnection(context)) {
                    Resource.error(
                            "No network",
                            NoNetWorkException()
                    )


                } else {
                    // A plain base request is enough here; buildAuthent fills in its credentials
                    // from config.
                    var request = GalnovioBaseRequest()
                    buildAuthent(config, request)
                    val result = service.getBadges(request)
                    Resource.success(result)
                }

            } catch (exception: HttpException) {
                Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
                Network.defaultError(exception)
                Resource.error("httpException : ${exception.code()} mess= ${exception.message()}", exception)
            } catch (throwable: Throwable) {
                Log.e(false, LOG_TAG, "getBadge exception : ${throwable.message}")
                Resource.error("mess = ${throwable.message}", throwable)
            }

    /**
     * Downloads the font archive at font.url and writes it under the app package paths. A null or
     * blank url, a failed download and a missing body each give an error whose data is false; on
     * success the data is the value returned by writeResponseBodyToDisk.
     */
    suspend fun getAppFont(font: Font): Resource<Boolean> {
        val url= font.url
        if (!url.isNullOrBlank()) {
            val response = downloadUrl(url)
            return when (response.status) {
                Status.SUCCESS -> {
                       val appId = config.appId
                    // The zip target path is built from the project id, the app id and the fixed
                    // name font.zip, and the font folder comes from config; both are handed to the
                    // writer together.
                    val file = AppUtils.getZipAppPackagePath(context, config.projectId, appId, "font.zip")
                    val path = AppUtils.getAppPackageFontPath(config)

                        // A successful download with a null body gives the "No font" error instead
                        // of writing an empty file.
                        response.data?.let {
                            Resource.success(
                                    PathUtils.writeResponseBodyToDisk(
                                            file,
                                            path,
                                            it
                                    )
                            )
                        } ?: Resource.error("No font", null, false)

                }
                else -> Resource.error(response.message ?: "", response.throwable, false)
            }
        } else
            return Resource.error("url is empty", null, false)
    }


    /**
     * The auth cookie is built from config only when withCookie is exactly true; both false and
     * null send no cookie. The default is true.
     */
    private suspend fun downloadFile(url: String,  withCookie : Boolean? = true): ResponseBody {
        val cookie = if (withCookie == true) GalnovioAuthCookie.buildCookie(config) else null
        return service.downloadUrl(url, cookie)
    }

    /**
     * Single-argument overload used by getAppFont: it always sends the cookie and wraps the body.
     * With no connectivity it returns an error without calling the service, and its error paths
     * carry null data.
     */
    private suspend fun downloadUrl(url: String): Resource<ResponseBody> {

        if (!NetUtils.hasActiveInternetConnection(context)) {

            return Resource.error("no Internet")
        } else
            try {
                return Resource.success(downloadFile(url))
            } catch (exception: HttpException) {
                return Resource.error(
                        "HttpError",
                        exception,
                        null
                )

            } catch (throwable: Throwable) {
                Log.e(false, LOG_TAG, "downloadUrl exception : ${throwable.message}")
                return Resource.error(
                        "HttpError",
                        throwable,
                        null
                )
            }
    }

    /**
     * Downloads url and writes the body to destPath. A blank url is rejected before connectivity
     * is checked, and every error carries false as its data. On an HTTP failure the status code is
     * added as an extra argument, and the message records withCookie; for example a 404 gives
     * "HttpError(withCookie=true)" with code 404.
     */
    suspend fun downloadUrl(url: String,   destPath: String, withCookie : Boolean?): Resource<Boolean> {

        if (url.isNotBlank()) {
                if (!NetUtils.hasActiveInternetConnection(context))
                    return Resource.error("no Internet", null, false)

                try {

                    return Resource.success(
                        PathUtils.writeResponseBodyToDisk(
                                File(destPath),
                                downloadFile(url, withCookie)
                        )
                        )
                    }
                 catch (exception: HttpException) {
                    return Resource.error(
                            "HttpError(withCookie=$withCookie)",
                            exception,
                            false,
                            exception.code()
                    )
                } catch (throwable: Throwable) {
                    Log.e(false, LOG_TAG, "downloadUrl exception : ${throwable.message}")
                    return Resource.error(
                            "HttpError",
                            throwable,
                            false
                    )
                }

        } else
            return Resource.error("url is empty", null, false)
    }

    /**
     * An empty id list returns an error before the connectivity check and without a request. The
     * error paths pass an empty list as data, so callers still get a non-null list on failure.
     */
    suspend fun checkProfilPicture(ids: List<Long>) = try {
        if (ids.isEmpty()) Resource.error("no id requested")
        else if (!NetUtils.hasActiveInternetConnection(context)) {
            Resource.error(
                    "No network",
                    NoNetWorkException()
            )

        } else {
            val request = buildAuthent(config, GetProfilesRequest())
            // viewer mirrors config.isPlayer, as in the other authenticated calls here.
            request.viewer = config.isPlayer
            request.userIds = ids
            val result = service.checkProfilPicture(request)
            Resource.success(result)
        }

    } catch (exception: HttpException) {
        Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
        Network.defaultError(exception)
        Resource.error("httpException : ${exception.code()} mess= ${exception.message()}", exception, emptyList())
    } catch (throwable: Throwable) {
        Log.e(false, LOG_TAG, "checkProfilPicture exception : ${throwable.message}")
        Resource.error("mess = ${throwable.message}", throwable, emptyList())
    }


    /**
     * Fetches the style mapping keyed by string. Its error paths return an empty map as data, so a
     * failure looks like "no mappings" to code that reads only data.
     */
    suspend fun getMappingStyle(): Resource<Map<String, MappingStyle>> = try {
        if (!NetUtils.hasActiveInternetConnection(context)) {
            Resource.error(
                    "No network",
                    NoNetWorkException()
            )

        } else {
            val request = buildAuthent(config, GalnovioBaseRequest())
            val result = service.getMapping(request)
            Resource.success(result)
        }

    } catch (exception: HttpException) {
        Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
        Network.defaultError(exception)
        Resource.error("httpException : ${exception.code()} mess= ${exception.message()}", exception, emptyMap())
    } catch (throwable: Throwable) {
        Log.e(false, LOG_TAG, "checkProfilPicture exception : ${throwable.message}")
        Resource.error("mess = ${throwable.message}", throwable, emptyMap())
    }


    /**
     * Registers the push token, which may be null, through one of two endpoints chosen from
     * config. Success is reported only when the chosen call returned without throwing. The
     * IllegalStateException thrown below is caught by the Throwable clause and becomes an error.
     */
    suspend fun registerPush(token: String?) = try {
        if (!NetUtils.hasActiveInternetConnection(context)) {
            Resource.error(
                    "No network",
                    NoNetWorkException()
            )

        } else {
            val request = PushRegistrationRequest()
            // buildAuthent fills the request's credentials, and apply then sets the token and the
            // viewer flag on the request it returns before the call is made.
            buildAuthent(config, request).apply {
                registrationId = token
                viewer = config.isPlayer
                // A player with a negative appId registers through the viewer endpoint, which
                // needs a viewer JWT. If that token is missing, nothing is sent and an error is
                // returned.
                if (config.isPlayer && config.appId<0) {
                    val tokenViewerJwt = config.tokenViewerJwt
                    if (tokenViewerJwt != null)
                        service.viewerPushRegistration(tokenViewerJwt, this)
                    else {
                        Log.e(LOG_TAG, "Aucun token token player pour mettre à jours le push")
                        throw IllegalStateException("No viewer token for push registration")
                    }
                } else
                    service.pushRegister(this)
            }
            // Reached only when a registration call was made without an exception.
            Resource.success(true )
        }

    } catch (exception: HttpException) {
        // Unlike most calls here, HTTP failures during push registration are not passed to
        // Network.defaultError.
        Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
        Resource.error("httpException : ${exception.code()} mess= ${exception.message()}", exception)
    } catch (throwable: Throwable) {
        Log.e(false, LOG_TAG, "registerPush exception : ${throwable.message}")
        Resource.error("mess = ${throwable.message}", throwable)
    }

    /**
     * Fetches public pushes from startDate onward and stamps each returned item locally: type
     * PUBLIC, the config's app and project ids, dateReceived copied from its date, and display set
     * to true.
     */
    suspend fun getListPublicPush(startDate:Long) = try {
        if (!NetUtils.hasActiveInternetConnection(context)) {
            Resource.error(
                    "No network",
                    NoNetWorkException()
            )

        } else {
            val request = PushListRequest()
            buildAuthent(config, request).apply {
                viewer = config.isPlayer
                this.startDate = startDate
            }
            // These are read once, before the call, so every item in the list gets the same ids.
            val projectId = config.projectId
            val appId = config.appId

            // onEach changes each item in place and returns the same list, which is then wrapped
            // as the success data.
            val result = service.pushList (request).onEach {
                it.apply {
                    this.type = PushTypeEnum.PUBLIC
                    this.appId = appId
                    this.projectId = projectId
                    this.dateReceived = it.date
                    this.display = true
                }
            }

            Resource.success(result)
        }

    } catch (exception: HttpException) {
        Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
        Network.defaultError(exception)
        Resource.error("httpException : ${exception.code()} mess= ${exception.message()}", exception)
    } catch (throwable: Throwable) {
        Log.e(false, LOG_TAG, "searchUsers exception : ${throwable.message}")
        Resource.error("mess = ${throwable.message}", throwable)
    }

    /**
     * Requests profiles for the given user ids; fetchCustom is passed through to the server
     * unchanged, and viewer comes from config.isPlayer.
     */
    suspend fun getProfiles(ids: List<Long>, fetchCustom : Boolean) =  try {
        if (!NetUtils.hasActiveInternetConnection(context)) {
            Resource.error(
                    "No network",
                    NoNetWorkException()
            )

        } else {
            val request = GetProfilesRequest()
            buildAuthent(config, request).apply {
                this.userIds = ids
                this.viewer = config.isPlayer
                this.fetchCustom = fetchCustom
            }
            val  result = service.getProfiles (request )

            Resource.success(result)
        }
    }
        catch (exception: HttpException) {
            Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
            Network.defaultError(exception)
            Resource.error(
                    "httpException : ${exception.code()} mess= ${exception.message()}",
                    exception
            )
        } catch (throwable: Throwable) {
            Log.e(false, LOG_TAG, "getProfiles exception : ${throwable.message}")
            Resource.error("mess = ${throwable.message}", throwable)
        }

    /**
     * Takes a request built by the caller, adds credentials and the viewer flag, and calls the
     * group search endpoint.
     */
    suspend fun searchInGroups(req : SearchUsersRequest) = try {

        if (!NetUtils.hasActiveInternetConnection(context))
            Resource.error(
                    "No network",
                    NoNetWorkException()
            )
        else {
            val request  =  buildAuthent(config, req)
            request.viewer = config.isPlayer
            val result = service.searchInGroups(request)
            Resource.success(result)
        }
    }   catch (exception: HttpException) {
            Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")

            Network.defaultError(exception)
            Resource.error(
                    "httpException : ${exception.code()} mess= ${exception.message()}",
                    exception
            )
        } catch (throwable: Throwable) {
            Log.e(false, LOG_TAG, "searchInGroups exception : ${throwable.message}")
            Resource.error("mess = ${throwable.message}", throwable)
        }

    /**
     * Same preparation as searchInGroups, but it calls the full search endpoint and returns a
     * SearchFullResponse.
     */
    suspend fun searchUsers(req : SearchUsersRequest): Resource<SearchFullResponse>  = try {

        if (!NetUtils.hasActiveInternetConnection(context))
            Resource.error(
                    "No network",
                    NoNetWorkException()
            )
        else {
            val request  =  buildAuthent(config,req)
            request.viewer = config.isPlayer
            val result = service.searchInGroupsFull(request)
            Resource.success(result)
        }
    }     catch (exception: HttpException) {
        Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
        Network.defaultError(exception)
        Resource.error(
                "httpException : ${exception.code()} mess= ${exception.message()}",
                exception
        )
    } catch (throwable: Throwable) {
        Log.e(false, LOG_TAG, "searchUsers exception : ${throwable.message}")
        Resource.error("mess = ${throwable.message}", throwable)
    }

    /**
     * Sends an authenticated base request with the viewer flag and wraps the subscription list
     * returned.
     */
    suspend fun getUserSubscription() = try {

        if (!NetUtils.hasActiveInternetConnection(context))
            Resource.error(
                    "No network",
                    NoNetWorkException()
            )
        else {
            var request  =  buildAuthent(config, GalnovioBaseRequest())
            request.viewer = config.isPlayer
            val result = service.getSubscriptionList(request)
            Resource.success(result)
        }
    }   catch (exception: HttpException) {
            Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
            Network.defaultError(exception)
            Resource.error(
                    "httpException : ${exception.code()} mess= ${exception.message()}",
                    exception
            )
        } catch (throwable: Throwable) {
            Log.e(false, LOG_TAG, "getUserSubscription exception : ${throwable.message}")
            Resource.error("mess = ${throwable.message}", throwable)
        }

    /**
     * Sends the given interests as the request's groups. The function is declared without a return
     * value, so a caller cannot see the outcome; exceptions from the call are logged here and not
     * rethrown.
     */
    suspend fun setUserSubscription(interests: List<UserInterest>) {
        try {

            if (!NetUtils.hasActiveInternetConnection(context))
                Resource.error(
                        "No network",
                        NoNetWorkException()
                )
            else {
                val request  =  buildAuthent(config, UserInterestRequest())
                request.groups = interests
                request.viewer = config.isPlayer
                service.setSubscriptionList(request)
                Resource.success(true)
            }
        }   catch (exception: HttpException) {
            Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")

            Resource.error(
                    "httpException : ${exception.code()} mess= ${exception.message()}",
                    exception
            )
        } catch (throwable: Throwable) {
            Log.e(false, LOG_TAG, "setUserSubscription exception : ${throwable.message}")
            Resource.error("mess = ${throwable.message}", throwable)
        }
    }

    /**
     * The login, coordinates and pellatroPlace are set on a new request before buildAuthent adds
     * credentials. Success carries true and none of the server's reply.
     */
    suspend fun userGeoloc(login: String?, latitude : Double, longitude : Double, altitude : Double, pellaTroPlace: String?)  = try {

        if (!NetUtils.hasActiveInternetConnection(context))
            Resource.error(
                    "No network",
                    NoNetWorkException()
            )
        else {

            val request  =  buildAuthent(config, GeolocUserRequest().apply {
                this.login = login
                this.latitude = latitude
                this.longitude = longitude
                this.altitude = altitude
                this.pellatroPlace = pellaTroPlace
            })

            request.viewer = config.isPlayer

            service.userGeoloc(request)
            Resource.success(true)
        }
    }     catch (exception: HttpException) {
        Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
        Network.defaultError(exception)
        Resource.error(
                "httpException : ${exception.code()} mess= ${exception.message()}",
                exception
        )
    } catch (throwable: Throwable) {
        Log.e(false, LOG_TAG, "searchUsers exception : ${throwable.message}")
        Resource.error("mess = ${throwable.message}", throwable)
    }

    /**
     * Asks the listed users to share their position. duration is sent as meetMeDuration, and
     * location may be null. Unlike updateSharePosition, the service's reply is wrapped as the
     * success data.
     */
    suspend fun askSharePosition(users : List<Long>, genericAction: String?, duration : Int, location : UserLocation?) = try {

        if (!NetUtils.hasActiveInternetConnection(context))
            Resource.error(
                    "No network",
                    NoNetWorkException()
            )
        else {
            val request  =  buildAuthent(config, AskSharePositionRequest().also {
                it.userIds = users
                it.genericAction = genericAction
                it.meetMeDuration = duration
                it.meetingLocation = location
            })
            request.viewer = config.isPlayer

            Resource.success(service.askSharePosition(request))
        }    }
    catch (exception: HttpException) {
        Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
        Network.defaultError(exception)
        Resource.error(
                "httpException : ${exception.code()} mess= ${exception.message()}",
                exception
        )
    } catch (throwable: Throwable) {
        Log.e(false, LOG_TAG, "searchUsers exception : ${throwable.message}")
        Resource.error("mess = ${throwable.message}", throwable)
    }

    /**
     * Answers the share-position request requestId with accept or refuse; success carries only
     * true.
     */
    suspend fun updateSharePosition(requestId : Long, accept: Boolean)   = try {

        if (!NetUtils.hasActiveInternetConnection(context))
            Resource.error(
                    "No network",
                    NoNetWorkException()
            )
        else {
            val request  =  buildAuthent(config, UpdateSharePositionRequest().also {
                it.requestId = requestId
                it.accept = accept
            })
            request.viewer = config.isPlayer

            service.updateSharePosition(request)
            Resource.success(true)
        }
    }     catch (exception: HttpException) {
        Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
        Network.defaultError(exception)
        Resource.error(
                "httpException : ${exception.code()} mess= ${exception.message()}",
                exception
        )
    } catch (throwable: Throwable) {
        Log.e(false, LOG_TAG, "searchUsers exception : ${throwable.message}")
        Resource.error("mess = ${throwable.message}", throwable)
    }

    /**
     * Fetches the current share-position list with an authenticated base request and the viewer
     * flag, and wraps the service's reply directly.
     */
    suspend fun getListSharePosition()  = try {

        if (!NetUtils.hasActiveInternetConnection(context))
            Resource.error(
                    "No network",
                    NoNetWorkException()
            )
        else {
            var request  =  buildAuthent(config, GalnovioBaseRequest())

            request.viewer = config.isPlayer
            Resource.success(service.getListSharePosition(request))
        }

    }     catch (exception: HttpException) {
        Log.e(false, LOG_TAG, "httpException : ${exception.code()} mess= ${exception.message()}")
        Network.defaultError(exception)
        Resource.error(
                "httpException : ${exception.code()} mess= ${exception.message()}",
                exception
        )
    } catch (throwable: Throwable) {
        Log.e(false, LOG_TAG, "searchUsers exception : ${throwable.message}")
        Resource.error("mess = ${throwable.message}", throwable)
    }

}
