/*
 * Uploads the user's profile photo to the back-end storage. The photo goes as a multipart part
 * with an auth cookie built from the config. refreshConfig writes a new session into that config
 * and publishes it on the service's companion. The companion caches one repo and rebuilds it when
 * a different config is passed.
 */
package io.galnovio.dataprovider.storage.ws

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.galnovio.dataprovider.image.GalnovioAuthCookie
import io.galnovio.dataprovider.storage.GalnovioStorageRepository
import io.galnovio.swizibase.exception.NoNetWorkException
import io.galnovio.swizibase.network.Network
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.NetUtils
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.message.model.SessionMessage
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

/**
 * Files of the user on the back-end's storage (the profile photo).
 */
class GalnovioStorageRemoteRepo(
    private val context: Context,
    private val appExecutors: AppExecutors,
    private val config: IConfig,
    private val service: GalnovioStorageRetrofitWS
) : GalnovioStorageRepository {

    /**
     * The same config object is also assigned to GalnovioStorageRetrofitWS.config.
     */
    override fun refreshConfig(sessionMessage: SessionMessage) {
        config.updateSession(sessionMessage)
        GalnovioStorageRetrofitWS.config = config
    }

    /**
     * The liveData block runs on the network context once observed and emits exactly one Resource.
     */
    override suspend fun uploadPicture(file: File): LiveData<Resource<Boolean>> = liveData(appExecutors.networkContext) {
        if (!NetUtils.hasActiveInternetConnection(context)) {
            emit(Resource.error("No network", NoNetWorkException()))
            // Returning after the emit skips the upload when offline.
            return@liveData
        }
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        try {
            service.uploadPicture(GalnovioAuthCookie.buildCookie(config), part)
            emit(Resource.success(true))
        } catch (e: HttpException) {
            Network.defaultError(e)
            // The status code appears in the message and is also passed as the error code.
            emit(Resource.error("httpException : ${e.code()}", e, false, e.code()))
        } catch (e: Throwable) {
            emit(Resource.error("mess = ${e.message}", e, false))
        }
    }

    companion object {
        private var instance: GalnovioStorageRemoteRepo? = null

        /**
         * The cached repo is reused only when its config equals the one passed; otherwise a new
         * repo replaces it.
         */
        fun getInstance(context: Context, appExecutors: AppExecutors, config: IConfig, service: GalnovioStorageRetrofitWS): GalnovioStorageRemoteRepo =
            instance?.takeIf { it.config == config } ?: GalnovioStorageRemoteRepo(context, appExecutors, config, service).also { instance = it }
    }
}
