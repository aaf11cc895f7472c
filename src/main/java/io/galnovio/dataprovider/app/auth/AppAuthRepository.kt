/*
 * Declares the contract for authentication, enrollment, password, profile and stored-session
 * operations. Most operations are suspend functions that return LiveData wrapping a Resource, so
 * callers observe the outcome instead of receiving a value directly. A few suspend functions
 * return plain values: saveAuthentData, saveUserInfo, getSession and changeAppId. The
 * currentConfig property and the refreshConfig, clean and cancelJob functions do not suspend.
 */
package io.galnovio.dataprovider.app.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.galnovio.dataprovider.common.response.AuthEnrollResponse
import io.galnovio.dataprovider.common.response.InitEnrollResponse
import io.galnovio.domain.AppConfig
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.AppAuthenticateResponse
import io.galnovio.domain.enums.EnrollTypeEnum
import io.galnovio.domain.enums.FromNetworkEnum
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.message.model.PlayerSessionMessage
import io.galnovio.utils.event.message.model.SessionMessage

interface AppAuthRepository {

    suspend fun userExternalSubscribe(
        type: FromNetworkEnum,
        token: String,
        secretToken: String,
        login: String
    ): LiveData<Resource<AppAuthenticateResponse>>

    suspend fun refreshToken(forceRefresh: Boolean): LiveData<Resource<AppAuthenticateResponse>>

    suspend fun profileEnrollUser(
        token: String,
        contact: String,
        type: EnrollTypeEnum,
        user: WSUser
    ): LiveData<Resource<AppAuthenticateResponse>>

    suspend fun authenticate(
        user: String,
        password: String
    ): LiveData<Resource<AppAuthenticateResponse>>

    /**
     * The default of true is fixed here, and overriding implementations inherit it without
     * redeclaring it, so a caller that omits finishCentral gets true.
     */
    suspend fun disconnect(login: String, finishCentral: Boolean = true): LiveData<Resource<Boolean>>


    suspend fun subscribe(user: WSUser): LiveData<Resource<Boolean>>

    suspend fun changePass(
        login: String,
        newPass: String,
        code: String
    ): LiveData<Resource<Boolean>>


    suspend fun storeUserInfo(user: WSUser): LiveData<Resource<WSUser>>

    /**
     * This is the only operation that exposes MutableLiveData, which lets the caller also post
     * values into the returned holder.
     */
    suspend fun getUserInfo(): MutableLiveData<Resource<WSUser>>

    val currentConfig: IConfig

    suspend fun wipeAllData(ctx: Context): LiveData<Resource<Boolean>>

    /**
     * This returns a nullable AppConfig directly rather than through LiveData, so callers must
     * await it inside a coroutine and handle a null result themselves.
     */
    suspend fun saveAuthentData(userAuth: AppAuthenticateResponse): AppConfig?

    suspend fun saveUserInfo(wSUser: WSUser): Boolean

    suspend fun getUserExist(login: String): LiveData<Resource<Boolean>>

    suspend fun changeLangForSession(id: String, locale: String)

    suspend fun changeSessionUsed(id: String)

    suspend fun deleteSession(id: String): LiveData<Resource<Boolean>>

    /**
     * A null result is the only way this signature can report that no session matched the id.
     */
    suspend fun getSession(id: String): AppConfig?

    suspend fun getSessions(): LiveData<Resource<Array<AppConfig>>>

    suspend fun changeCurrentPwd(oldPass: String, newPass: String): LiveData<Resource<Boolean>>

    suspend fun forgotPassword(user: String): LiveData<Resource<Boolean>>

    suspend fun publicAuthenticate(): LiveData<Resource<AppAuthenticateResponse>>

    /**
     * The three enroll calls take the same contact and type but return different responses:
     * contactEnrollUser returns InitEnrollResponse, codeEnrollUser returns AuthEnrollResponse, and
     * this call returns a full AppAuthenticateResponse.
     */
    suspend fun authEnrollUser(
        contact: String,
        code: String,
        type: EnrollTypeEnum
    ): LiveData<Resource<AppAuthenticateResponse>>

    suspend fun codeEnrollUser(
        contact: String,
        code: String,
        type: EnrollTypeEnum
    ): LiveData<Resource<AuthEnrollResponse>>

    suspend fun contactEnrollUser(
        contact: String,
        signature: String,
        type: EnrollTypeEnum
    ): LiveData<Resource<InitEnrollResponse>>

    /**
     * secret and basePath may be null, and playerSessionMessage defaults to null. The result is
     * the resulting IConfig itself, not an observable.
     */
    suspend fun changeAppId(
        projectId: Long,
        appId: Long,
        secret: String?,
        basePath: String?,
        playerSessionMessage: PlayerSessionMessage? = null
    ): IConfig

    /**
     * This does not suspend, so completion can only be signalled through the optional callback,
     * which defaults to null.
     */
    fun refreshConfig(sessionMessage: SessionMessage, function: (() -> Unit)? = null)

    @Throws(InterruptedException::class)
    fun clean()

    fun cancelJob()

}
