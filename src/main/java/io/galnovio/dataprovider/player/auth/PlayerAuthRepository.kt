/*
 * A contract for the viewer's account, met by a device-side implementation and a back-end
 * implementation that each serve one half. Login, password reset and logout go to the back-end.
 * Session, user and teams are saved and read on the device. The side that cannot serve a call
 * answers with an error Result or Resource, or with false, instead of throwing.
 */
package io.galnovio.dataprovider.player.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.galnovio.domain.WSUser
import io.galnovio.domain.player.PlayerAuthenticateResponse
import io.galnovio.domain.player.Team
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Result

/**
 * The viewer's account: login against the back-end, and the session, user and teams kept on the
 * device.
 */
interface PlayerAuthRepository {
    fun cancelJob()
    /**
     * Both implementations respond by dropping their cached singleton, so the next getInstance
     * builds a fresh object.
     */
    fun refreshConfig()
    suspend fun playerAuthenticate(user: String, password: String): Result<PlayerAuthenticateResponse>
    suspend fun saveAuthentData(userAuth: PlayerAuthenticateResponse): Boolean
    suspend fun playerForgotPassword(user: String): LiveData<Resource<Boolean>>
    suspend fun playerChangePassword(user: String, code: String, newPassword: String): LiveData<Resource<Boolean>>
    suspend fun playerDisconnect(login: String): LiveData<Resource<Boolean>>
    suspend fun saveUserInfo(wSUser: WSUser, teams: List<Team>): Boolean
    suspend fun getUserInfo(): MutableLiveData<Resource<WSUser>>
    suspend fun getTeamsList(): MutableLiveData<Resource<Array<Team>>>
}
