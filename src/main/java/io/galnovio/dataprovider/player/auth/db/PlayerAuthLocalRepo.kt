/*
 * The device-side half of the viewer's account, backed by PlayerAuthDBRepo. Saves write through to
 * that store. Reads wrap its results in a LiveData that holds a single Resource. The back-end
 * calls (login, forgot password and change password) answer at once with an error. The companion
 * keeps one shared instance until refreshConfig or clearInstance drops it.
 */
package io.galnovio.dataprovider.player.auth.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.galnovio.dataprovider.player.auth.PlayerAuthRepository
import io.galnovio.domain.AppConfig
import io.galnovio.domain.WSUser
import io.galnovio.domain.player.PlayerAuthenticateResponse
import io.galnovio.domain.player.Team
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Result
import io.galnovio.utils.AppExecutors

/**
 * The viewer's session, user and teams kept on the device (Realm "playerAuthDB").
 */
class PlayerAuthLocalRepo(private val database: PlayerAuthDBRepo) : PlayerAuthRepository {

    override fun cancelJob() {
        database.cancelJob()
    }

    /**
     * Objects already handed out keep working; only later getInstance calls build a new repo.
     */
    override fun refreshConfig() {
        clearInstance()
    }

    override suspend fun playerAuthenticate(user: String, password: String): Result<PlayerAuthenticateResponse> =
        Result.Error(UnsupportedOperationException("remote only"))

    /**
     * The viewer's session goes into the stored player config, which the next player Config reads.
     */
    override suspend fun saveAuthentData(userAuth: PlayerAuthenticateResponse): Boolean {
        // A stored config is reused, so only the three player fields below change and its other
        // fields stay. When no config is stored, a new one gets the fixed id "player-app-config".
        val appConfig = database.getPlayerAppConfig() ?: AppConfig().apply { id = "player-app-config" }
        // A response without a user stores a null login.
        appConfig.loginPlayer = userAuth.user?.login
        appConfig.tokenPlayer = userAuth.tokenJwt
        appConfig.sessionIDPlayer = userAuth.sessionId
        database.storePlayerAppConfig(appConfig)
        return true
    }

    override suspend fun playerForgotPassword(user: String): LiveData<Resource<Boolean>> =
        MutableLiveData(Resource.error("remote only"))

    override suspend fun playerChangePassword(user: String, code: String, newPassword: String): LiveData<Resource<Boolean>> =
        MutableLiveData(Resource.error("remote only"))

    /**
     * The success Resource carries whatever clearAllData returns, including false.
     */
    override suspend fun playerDisconnect(login: String): LiveData<Resource<Boolean>> =
        MutableLiveData(Resource.success(database.clearAllData()))

    /**
     * The && short-circuits, so teams are not saved when saving the user returns false.
     */
    override suspend fun saveUserInfo(wSUser: WSUser, teams: List<Team>): Boolean =
        database.saveUser(wSUser) && database.saveTeams(teams)

    /**
     * A missing user becomes an error Resource with message "no user" instead of a null value.
     */
    override suspend fun getUserInfo(): MutableLiveData<Resource<WSUser>> =
        MutableLiveData(database.getUser()?.let { Resource.success(it) } ?: Resource.error("no user"))

    override suspend fun getTeamsList(): MutableLiveData<Resource<Array<Team>>> =
        MutableLiveData(Resource.success(database.getTeams()))

    companion object {
        private var instance: PlayerAuthLocalRepo? = null

        // The first call fixes the database. Later calls return the same object, whatever they
        // pass, until clearInstance runs.
        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, database: PlayerAuthDBRepo): PlayerAuthLocalRepo =
            instance ?: PlayerAuthLocalRepo(database).also { instance = it }

        fun clearInstance() {
            instance = null
        }
    }
}
