/*
 * Wraps the player web service calls that list an owner's apps, list and set favorites, check
 * whether any favorite exists and download an app's media package. Each public suspend method
 * first checks connectivity, then stamps its request with authRequest from the shared config and
 * needs the viewer JWT before it calls the Retrofit service. Most methods turn failures into a
 * Resource error instead of throwing; haveFavApp returns null instead. One instance is held in the
 * companion object: getInstance swaps in the latest config, and refreshConfig drops the instance
 * so the next getInstance builds a new one.
 */
package io.galnovio.dataprovider.player.core.ws

import android.content.Context
import io.realm.RealmList
import io.galnovio.dataprovider.common.request.GalnovioBaseRequest
import io.galnovio.dataprovider.player.core.ws.request.PlayerAppPackageRequest
import io.galnovio.dataprovider.player.core.ws.request.PlayerAppRequest
import io.galnovio.dataprovider.player.core.ws.request.PlayerFavoriteAppRequest
import io.galnovio.dataprovider.player.core.ws.request.PlayerSetFavoriteAppRequest
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.swizibase.exception.NoNetWorkException
import io.galnovio.swizibase.network.Network
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Result
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.AppUtils
import io.galnovio.utils.Log
import io.galnovio.utils.NetUtils
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.path.PathUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class PlayerRemoteRepo(private val context: Context, appExecutors: AppExecutors, var config: IConfig, private val service: PlayerRetrofitWS) {

    /**
     * A SupervisorJob, so a failing child coroutine does not cancel its siblings or the job
     * itself.
     */
    private val job = SupervisorJob()
    /**
     * haveFavApp runs its body under this context, so that work becomes a child of job and can be
     * stopped by cancelJob.
     */
    private val coroutineContext = appExecutors.networkContext + job
    private val remoteScope = CoroutineScope(coroutineContext)

    /**
     * Cancels only the children and leaves job active, so the repo stays usable for later calls.
     */
    fun cancelJob() {
        remoteScope.coroutineContext.cancelChildren()
    }

    /**
     * This instance keeps working, but the next getInstance call builds a new one.
     */
    fun refreshConfig() {
        clearInstance()
    }

    /**
     * Returns an error Resource when there is no connection or no viewer token. HTTP and other
     * exceptions are also caught and returned as errors, so callers check the Resource instead of
     * catching.
     */
    suspend fun getOwnerApps(owner : String?): Resource<Array<PlayerApplicationPreview>> {
        if (!NetUtils.hasActiveInternetConnection(context)) {
            return Resource.error("no connection", NoNetWorkException())
        }


        val request = PlayerAppRequest()
        request.owner = owner
        // The request is stamped before the token check, so a missing token just discards it.
        authRequest(request)
        val token = config.tokenViewerJwt
                ?: return Resource.error("no Token")

        return try {
            val playerApplicationPreviewList : Array<PlayerApplicationPreview> = service.viewerListApp(token ,   request)
            Resource.success(playerApplicationPreviewList)

        } catch (t: HttpException) {
            // HTTP failures go through the shared Network handler before being wrapped with their
            // exception.
            Network.defaultError(t)
            Result.Error(t)
            Resource.error("Http Error", t)
        } catch (t: Throwable) {
            Log.e(false, LOG_TAG, "exception : "+t.message)
            Resource.error("exception Error", t)
        }

    }

    suspend fun getMyFavApps(): Resource<Array<PlayerApplicationPreview>> {
        if (!NetUtils.hasActiveInternetConnection(context)) {
            return Resource.error("no connection", NoNetWorkException())
        }


        val request = PlayerFavoriteAppRequest()
        authRequest(request)
        val token = config.tokenViewerJwt
                ?: return Resource.error("no Token")

        return try {
            val playerApplicationPreviewList = service.viewerListFavoriteApp(token , request)

            // Copy each app's children into a fresh RealmList
            for (app in playerApplicationPreviewList)
            {
                // Apps whose children are null are left untouched. Otherwise the children are
                // moved into a new RealmList holding the same elements.
                app.children?.let {
                    val list = RealmList<PlayerApplicationPreview>()
                    for (child in it) {
                        list.add(child)
                    }
                    app.children = list
                }
            }

            Resource.success(playerApplicationPreviewList)

        } catch (t: HttpException) {
            Network.defaultError(t)
            Result.Error(t)
            Resource.error("Http Error", t)
        } catch (t: Throwable) {
            Log.e(false, LOG_TAG, "exception : "+t.message)
            Resource.error("exception Error", t)
        }

    }

    /**
     * Reports true once the service call returns without throwing; the response itself is not
     * read.
     */
    suspend fun setAppIsFavorite(applicationPreviewId : Long , isFavorite : Boolean): Resource<Boolean> {
        if (!NetUtils.hasActiveInternetConnection(context)) {
            return Resource.error("no connection", NoNetWorkException())
        }


        val request = PlayerSetFavoriteAppRequest(applicationPreviewId, isFavorite)
        authRequest(request)
        val token = config.tokenViewerJwt
                ?: return Resource.error("no Token")

        return try {
             service.viewerSetFavoriteApp(token , request)
            Resource.success(true)

        } catch (t: HttpException) {
            Network.defaultError(t)
            Result.Error(t)
            Resource.error("Http Error", t)
        } catch (t: Throwable) {
            Log.e(false, LOG_TAG, "exception : "+t.message)
            Resource.error("exception Error", t)
        }

    }


    /**
     * A null result means no connection, no token, or a failed call. False means the favorite list
     * came back empty. For example, a list of 3 apps gives true.
     */
    suspend fun haveFavApp() : Boolean? = withContext(coroutineContext) {

        if (!NetUtils.hasActiveInternetConnection(context)) {
            return@withContext null
        }

        // The token is checked before the request is built, unlike the Resource-returning methods.
        val token = config.tokenViewerJwt ?: return@withContext null
        val request = PlayerFavoriteAppRequest()
        authRequest(request)

        return@withContext try {
            val playerApplicationPreviewList = service.viewerListFavoriteApp(token , request)
            return@withContext playerApplicationPreviewList.isNotEmpty()
        } catch (t: HttpException) {
            return@withContext null
        } catch (t: Throwable) {
            Log.e(false, LOG_TAG, "exception : "+t.message)
            return@withContext null
        }
    }

    /**
     * On success, the Resource carries the Boolean from writeResponseBodyToDisk. The body is
     * written to packageMedia.zip under the project and app path, with packageMedia as the folder
     * beside it.
     */
    suspend fun getAppMediaPackage(projectId: Long , appId : Long): Resource<Boolean> {
        if (!NetUtils.hasActiveInternetConnection(context)) {
            return Resource.error("no Internet")
        }

        val token = config.tokenViewerJwt
                ?: return Resource.error("no Token")

        val packageRequest = PlayerAppPackageRequest(appId)
        authRequest(packageRequest)
        return try {

            val responseBody = service.viewerGetPackage(token, packageRequest)
            val packageMediaZip = AppUtils.getZipAppPackagePath(context , projectId , appId , "packageMedia.zip")
            val packageMediaFolder = AppUtils.getAppPackagePath(context , projectId , appId , "packageMedia")

            val res =  PathUtils.writeResponseBodyToDisk(packageMediaZip , packageMediaFolder , responseBody)

            Resource.success(res)

        } catch (t: HttpException) {
            // HTTP errors here skip the shared Network handler that the other methods call.
            Resource.error("HttpError", t , false)

        } catch (t: Throwable) {
            Log.e(false, LOG_TAG, "exception : "+t.message)
            Resource.error("HttpError", t , false)
        }

    }


    /**
     * hash and time are set only when a viewer token exists; otherwise they keep whatever value
     * the request already had. The other fields are always copied from config.
     */
    private fun authRequest(request: GalnovioBaseRequest) {
        val tokenInfo = config.getViewerToken()

        if (tokenInfo != null) {
            request.hash = tokenInfo.token
            request.time = tokenInfo.time
        }

        request.viewer = config.isPlayer
        request.lang = config.lang
        request.deviceId = config.deviceId
        request.login = config.loginViewer
    }


    companion object {

        private val LOG_TAG = PlayerRemoteRepo::class.java.simpleName

        private var repoInstance: PlayerRemoteRepo? = null

        /**
         * Gets the PlayerRemoteRepo singleton instance
         */
        @JvmStatic
        fun getInstance(context: Context, appExecutors: AppExecutors, config: IConfig, service: PlayerRetrofitWS): PlayerRemoteRepo {
            // The first call builds the instance. Later calls only replace its config, and their
            // other arguments are ignored.
            if (repoInstance == null) {
                synchronized(this) {
                    repoInstance = PlayerRemoteRepo(context, appExecutors, config, service)
                }
            } else {
                repoInstance?.config = config
            }
            // Non-null here, because either branch leaves an instance in place.
            return repoInstance!!
        }

        /**
         * Any caller still holding the old instance can keep using it.
         */
        fun clearInstance() {
            repoInstance = null
        }
    }


}
