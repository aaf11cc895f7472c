/*
 * Serves core application data by pairing a local store with a remote service and returning
 * results as LiveData of Resource. Reads that may come from either side build a bound-resource
 * object: it loads local data, asks one of the two private fetch overloads whether the given
 * DataSource calls for a remote call, and may store the remote result locally through its save
 * callback. Other calls run in liveData blocks, most of them on this class's IO context. A single
 * instance lives in the companion object. Each instance listens on EventManager, where a
 * CleanAppMessage cancels running work, cleans both sides and retires the instance.
 */
package io.galnovio.dataprovider.app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.db.GalnovioCoreLocalRepo
import io.galnovio.dataprovider.app.core.ws.GalnovioCoreRemoteRepo
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.common.request.SearchUsersRequest
import io.galnovio.dataprovider.common.response.AskSharePositionResponse
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.CGUContent
import io.galnovio.domain.app.content.PrivacyPolicyContent
import io.galnovio.domain.app.content.ProfilPictureDate
import io.galnovio.domain.app.content.UserInterest
import io.galnovio.domain.app.content.annuaire.SearchFullResponse
import io.galnovio.domain.app.content.annuaire.SearchResponse
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.app.structure.Font
import io.galnovio.domain.app.structure.MappingStyle
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.DatasourceEnum
import io.galnovio.domain.user.Badges
import io.galnovio.domain.user.MeetMeSharePosition
import io.galnovio.domain.user.UserBadges
import io.galnovio.domain.user.UserLocation
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.BadgeHaveChanged
import io.galnovio.utils.event.message.CleanAppMessage
import io.galnovio.utils.event.message.ConfigChangeMessage
import io.galnovio.utils.event.message.UserDisconnectMessage
import io.galnovio.utils.event.message.model.SessionMessage
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe

class GalnovioCoreRepoImpl(
    private val local: GalnovioCoreLocalRepo,
    private val remote: GalnovioCoreRemoteRepo
) : GalnovioCoreRepository {

    /**
     * SupervisorJob means one failing child does not cancel its siblings, and cancelJob cancels
     * only the children, so this job stays usable for later calls.
     */
    private val job: CompletableJob = SupervisorJob()
    /**
     * The liveData blocks and withContext calls below that pass this field run on IO under the job
     * above, which is what lets cancelChildren in cancelJob stop them.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.IO + job

    init {
        // Registering in init means every new instance, including one built after clean, gets the
        // @Subscribe handlers below without any other setup.
        EventManager.registerComponent(this)
    }

    @Subscribe
    fun onEvent(event: ConfigChangeMessage) {
        // The session from the event reaches both the local and the remote side.
        refreshConfig(event.sessionMessage)
    }

    @Subscribe
    fun onEvent(event: UserDisconnectMessage) {
        // The event's processId is what userDisconnected receives as eventId.
        userDisconnected(event.processId)
    }

    @Subscribe
    fun onEvent(event: CleanAppMessage) {
        // Running work is cancelled before the stores are cleaned, so no pending job writes into a
        // store that clean has already reset.
        this.cancelJob()
        clean()
    }

    override fun clean() {
        this.local.clean()
        this.remote.clean()
        // After this, getInstance() throws until initInstance() is called again. This object then
        // leaves EventManager, so only the next one handles later events.
        destroyInstance()
        EventManager.unregisterComponent(this)
    }

    override fun refreshConfig(sessionMessage: SessionMessage) {
        this.local.refreshConfig(sessionMessage)
        this.remote.refreshConfig(sessionMessage)
    }

    override fun userDisconnected(eventId: String) {
        // Only the local side reacts to a disconnect; the remote side is not told.
        this.local.userDisconnected(eventId)
    }

    override fun cancelJob() {
        this.local.cancelJob()
        this.remote.cancelJob()
        // cancelChildren cancels the coroutines started under this job, but the job itself stays
        // active, so new calls after this still run.
        this.coroutineContext.cancelChildren()
    }

    override suspend fun getData(
        source: DataSource,
        type: DataDescrEnum,
        idSection : Long?,
        skipStyle: Boolean,
        loadMapping: Boolean,
        dsType: DatasourceEnum?,
        lastUpdate: Long?,
        filterWebSection: Boolean,
        clearCache: Boolean,
        forceRefresh: Boolean
    ): LiveData<Resource<ApplicationDetail>> {
        // Parsed as null if clearCache or forceRefresh is set, else lastUpdate, else the local
        // last update. For example, clearCache=false, forceRefresh=false and lastUpdate=null send
        // local.getLastUpdate() to the remote call, while forceRefresh=true sends null.
        val date = if (clearCache || forceRefresh) null else lastUpdate ?: local.getLastUpdate()

        // This Boolean is false only for NETWORK and is handed to build. It is separate from the
        // fetch(...) method called in shouldFetch, because a Boolean value cannot be invoked.
        val fetch = (source == DataSource.NETWORK_OR_LOCAL
            || source == DataSource.LOCAL
            || source == DataSource.LOCAL_AND_NETWORK)

        return object : BoundResourceService2<ApplicationDetail, ApplicationDetail>() {
            override fun onFetchFailed() {
                Log.e(LOG_TAG, "onFetchFailed ")
                sendMsgFetchFailed()
            }

            override suspend fun storeCallResultOnDb(item: ApplicationDetail) {
                Log.e("GalnovioCoreRepoImpl", "store storeCallResultOnDb ${item.id}")
                // A reply whose upToDate flag is set is not written, so the local copy is kept as
                // it is.
                if (!item.upToDate) local.storeData(item, type, dsType, idSection)
            }

            override fun shouldFetch(dbData: ApplicationDetail?): Boolean {
                // This delegates to the Any? overload, so under NETWORK_OR_LOCAL it fetches
                // only when no local application was loaded.
                return fetch(source, dbData)
            }

            override suspend fun loadFromDb(): ApplicationDetail? {
                return local.getData(
                    type,
                    idSection,
                    dsType
                )
            }

            override suspend fun createCallAsync(): Resource<ApplicationDetail> {
                return remote.getData(
                    type,
                    idSection,
                    skipStyle,
                    dsType,
                    date,
                    filterWebSection
                )
            }

            // The remote reply is used unchanged as the local type, since both type parameters are
            // ApplicationDetail.
            override fun processResponse(response: ApplicationDetail): ApplicationDetail = response

        }.build(fetch).asLiveData()
    }

    override suspend fun storeData(app: ApplicationDetail, type: DataDescrEnum, dsType: DatasourceEnum?, idSection: Long?) {
        return local.storeData(app, type, dsType, idSection)
    }

    override suspend fun getMappingData(source: DataSource) : LiveData<Resource<Map<String, MappingStyle>>> {
        // Same source rule as in getData: false only for NETWORK.
        val fetch = (source == DataSource.NETWORK_OR_LOCAL
                || source == DataSource.LOCAL
                || source == DataSource.LOCAL_AND_NETWORK)

        return object : NetworkBoundResource<Map<String, MappingStyle>, Map<String, MappingStyle>>() {
            override suspend fun saveCallResults(items: Map<String, MappingStyle>) {
                // Mapping is not persisted locally
            }

            override fun processResponse(response: Map<String, MappingStyle>): Map<String, MappingStyle>?
                    = response

            override fun shouldFetch(data: Map<String, MappingStyle>?): Boolean {
                // The Map has no List overload, so this uses the Any? overload; since loadFromDb
                // returns null, NETWORK_OR_LOCAL always fetches here.
                return fetch(source, data)
            }

            override suspend fun loadFromDb(): Map<String, MappingStyle>? {
                // Nothing is read locally, so under NETWORK_OR_LOCAL shouldFetch gets null and
                // returns true.
                return null
            }

            override suspend fun loadFromRemote(): Resource<Map<String, MappingStyle>> {
                return remote.getMappingStyle()
            }

        }.build(fetch).asLiveData()
    }

    override fun retrieveCGU(): LiveData<Resource<String>> = liveData {
        // The CGU text is cached only if an application is known; without one, cguContent stays
        // null and the remote text is used.
        val quickDataAccess = Injection.provideQuickDataAccess()

        val app = quickDataAccess.getApplication()
        var cguContent : CGUContent? = null
        if (app != null) {
            cguContent = quickDataAccess.getCGUContent()
        }

        // The remote copy is used unless a local CGU exists and is at least as recent as the
        // application's CGU modification.
        var needUpdate = true
        if (cguContent != null) {
            // The application value is scaled by 1000 before it is compared. For example,
            // lastCGUModification=1000 gives 1,000,000, which beats a local lastModification of
            // 999,999 and triggers a fetch. A null value counts as 0, so the local copy is kept.
            needUpdate = if (app != null) {
                (app.lastCGUModification ?: 0L) * 1000 > cguContent.lastModification
            } else {
                true
            }
        }

        if (needUpdate) {
            // emitSource forwards every value of the remote LiveData, not just the first.
            emitSource(remote.retrieveCGU())
        } else {
            val content = cguContent?.content
            if (content != null) {
                emit(Resource.success(content))
            } else {
                // A cached CGU entry with no content gives an error and does not fall back to the
                // network.
                emit(Resource.error("no Content"))
            }
        }
    }

    override fun retrievePrivacyPolicy(): LiveData<Resource<String>> = liveData {
        // Same freshness rule as retrieveCGU, applied to lastPrivacyPolicyModification and the
        // cached privacy policy.
        val quickDataAccess = Injection.provideQuickDataAccess()

        val app = quickDataAccess.getApplication()
        var privacyPolicy : PrivacyPolicyContent? = null
        if (app != null) {
            privacyPolicy = quickDataAccess.getPrivacyPolicyContent()
        }

        var needUpdate = true
        if (privacyPolicy != null) {
            needUpdate = if (app != null) {
                (app.lastPrivacyPolicyModification ?: 0L) * 1000 > privacyPolicy.lastModification
            } else {
                true
            }
        }

        if (needUpdate) {
            emitSource(remote.retrievePrivacyPolicy())
        } else {
            val content = privacyPolicy?.content
            if (content != null) {
                emit(Resource.success(content))
            } else {
                emit(Resource.error("no Content"))
            }
        }
    }

    override suspend fun acceptCGU() {
        local.acceptCGU()
    }

    override suspend fun statsOfCGU(): Boolean {
        return local.statsOfCGU()
    }
    override suspend fun getLastCGUAccept() : Date? {
        return local.getLastCGUAccept()
    }

    companion object {
        @Volatile
        private var repoInstance: GalnovioCoreRepository? = null
        val LOG_TAG : String = GalnovioCoreRepoImpl::class.java.simpleName

        fun initInstance(
            remoteDataSource: GalnovioCoreRemoteRepo,
            localDataSource: GalnovioCoreLocalRepo
        ): GalnovioCoreRepository =
            repoInstance ?: synchronized(this) {
                // Parameters arrive as remote then local, but the constructor takes local first,
                // so the order is swapped here on purpose.
                repoInstance ?: GalnovioCoreRepoImpl(localDataSource, remoteDataSource).apply {
                    repoInstance = this
                }
            }

        fun getInstance(): GalnovioCoreRepository {
            // The !! throws a NullPointerException if initInstance has not run, or if
            // destroyInstance has run since.
            return repoInstance!!
        }

        /**
         * Clears the instance so that [initInstance] creates a new one
         * next time it's called.
         */
        fun destroyInstance() {
            repoInstance = null
        }
    }

    override suspend fun getBadge(source: DataSource): LiveData<Resource<UserBadges>> {
        // Unlike getData, build is called here without the fetch flag, so the DataSource shapes
        // only shouldFetch.
        return object : NetworkBoundResource<UserBadges, UserBadges>() {
            override suspend fun saveCallResults(items: UserBadges) {
                // A remote result is stored locally and also posts BadgeHaveChanged.
                local.storeBadge(items)
                EventManager.postEvent(BadgeHaveChanged())
            }

            override fun processResponse(response: UserBadges): UserBadges?
                    = response

            override fun shouldFetch(data: UserBadges?): Boolean {
                // UserBadges is not a List, so the Any? overload applies: under NETWORK_OR_LOCAL,
                // any badges found locally mean no remote call.
                return fetch(source, data)
            }

            override suspend fun loadFromDb(): UserBadges? {
                return local.getBadge()
            }

            override suspend fun loadFromRemote(): Resource<UserBadges> {
                return remote.getBadge()
            }

        }.build().asLiveData()
    }

    /**
     * The store result is emitted after BadgeHaveChanged is posted, so listeners may react before
     * this LiveData delivers.
     */
    override suspend fun storeBadge(userBadges: UserBadges) : LiveData<Resource<Boolean>> = liveData(coroutineContext) {
        val resource = local.storeBadge(userBadges)

        Log.e(false, LOG_TAG, "storeBadge : Envoi d'event indiquant le changement de badge")
        EventManager.postEvent(BadgeHaveChanged())

        emit(resource)
    }

    override suspend fun getBadgeForSection(sectionId: Long): Badges? {
        return local.getBadgeForSection(sectionId)
    }

    override suspend fun getAppFont(font: Font): LiveData<Resource<Boolean>> = liveData(coroutineContext) {
        val result = remote.getAppFont(font)
        // The font date is saved whatever Resource the remote call returned; if the font has no
        // modification value, the current time in milliseconds is used.
        val date = font.modification ?: Date().time
        local.saveFontDate(date)
        emit(result)
    }

    /**
     * This delegates directly, without this class's coroutine context, so cancelJob does not reach
     * it through this class.
     */
    override suspend fun downloadUrl(url: String, destPath: String, withCookie: Boolean?) = remote.downloadUrl(url, destPath, withCookie)

    override suspend fun registerPush(token: String): LiveData<Resource<Boolean>> = liveData(coroutineContext) {
        val result = remote.registerPush(token)
        emit(result)
    }

    override suspend fun getListPublicPush(startDate: Long, source: DataSource): LiveData<Resource<List<GalnovioPush>>> {
        // Remote pushes are stored locally, and both the local read and the remote read use the
        // same startDate.
        return object : NetworkBoundResource<List<GalnovioPush>, List<GalnovioPush>>() {
            override suspend fun saveCallResults(items: List<GalnovioPush>) {
                local.storePublicPush(items)
            }

            override fun processResponse(response: List<GalnovioPush>): List<GalnovioPush>?
                    = response

            override fun shouldFetch(data: List<GalnovioPush>?): Boolean {
                // The List overload applies here, so under NETWORK_OR_LOCAL an empty local list
                // from startDate onward triggers a remote call.
                return fetch(source, data)
            }

            override suspend fun loadFromDb(): List<GalnovioPush>? {
                return local.getListPublicPush(startDate)
            }

            override suspend fun loadFromRemote(): Resource<List<GalnovioPush>> {
                return remote.getListPublicPush(startDate)
            }

        }.build().asLiveData()
    }

    override suspend fun getProfiles(ids: List<Long>, fetchCustom: Boolean, source: DataSource): LiveData<Resource<List<WSUser>>> {
        // Remote profiles are written back with storeProfiles; fetchCustom is used only by the
        // remote call.
        return object : NetworkBoundResource<List<WSUser>, List<WSUser>>() {
            override suspend fun saveCallResults(items: List<WSUser>) {
                local.storeProfiles(items)
            }

            override fun processResponse(response: List<WSUser>): List<WSUser>?
                    = response

            override fun shouldFetch(data: List<WSUser>?): Boolean {
                // The List overload applies, so under NETWORK_OR_LOCAL an empty local result for
                // these ids gives true.
                return fetch(source, data)
            }

            override suspend fun loadFromDb(): List<WSUser>? {
                return local.getProfiles(ids)
            }

            override suspend fun loadFromRemote(): Resource<List<WSUser>> {
                return remote.getProfiles(ids, fetchCustom)
            }

        }.build().asLiveData()
    }

    override suspend fun searchInGroups(req: SearchUsersRequest): LiveData<Resource<SearchResponse>> {
        return object : NetworkBoundResource<SearchResponse, SearchResponse>() {
            override suspend fun saveCallResults(items: SearchResponse) {
                // Search results are not persisted locally
            }

            override fun processResponse(response: SearchResponse): SearchResponse?
                    = response

            override fun shouldFetch(data: SearchResponse?): Boolean {
                // Together with loadFromDb returning null, this sends every search to the remote
                // side; the request has no DataSource.
                return true
            }

            override suspend fun loadFromDb(): SearchResponse? {
                return null
            }

            override suspend fun loadFromRemote(): Resource<SearchResponse> {
                return remote.searchInGroups(req)
            }

        }.build().asLiveData()
    }

    override suspend fun searchUsers(req: SearchUsersRequest): LiveData<Resource<SearchFullResponse>> {
        return object : NetworkBoundResource<SearchFullResponse, SearchFullResponse>() {
            override suspend fun saveCallResults(items: SearchFullResponse) {
                // Search results are not persisted locally
            }

            override fun processResponse(response: SearchFullResponse): SearchFullResponse?
                    = response

            override fun shouldFetch(data: SearchFullResponse?): Boolean {
                // Same as searchInGroups: there is no local source, so every call goes to the
                // remote side.
                return true
            }

            override suspend fun loadFromDb(): SearchFullResponse? {
                return null
            }

            override suspend fun loadFromRemote(): Resource<SearchFullResponse> {
                return remote.searchUsers(req)
            }

        }.build().asLiveData()
    }

    /**
     * A single remote call whose Resource is emitted as is, under this class's job.
     */
    override suspend fun getUserSubscription() = liveData(coroutineContext) {
        val result = remote.getUserSubscription()
        emit(result)
    }

    override suspend fun setUserSubscription(interests: List<UserInterest>) {
        // Returns nothing, so the caller learns nothing about how the remote call went.
        remote.setUserSubscription(interests)
    }

    override suspend fun userGeoloc(login : String, latitude : Double, longitude : Double, altitude : Double, pellaTroPlace: String?) = liveData(coroutineContext) {
        val result = remote.userGeoloc(login, latitude, longitude, altitude, pellaTroPlace)
        emit(result)
    }

    /**
     * withContext moves the remote call to IO under this class's job and returns its Resource
     * directly, not wrapped in LiveData.
     */
    override suspend fun checkProfilPicture(ids: List<Long>): Resource<List<ProfilPictureDate>> = withContext(coroutineContext) {
        remote.checkProfilPicture(ids)
    }

    override suspend fun askSharePosition(
        users: List<Long>,
        genericAction: String,
        duration: Int,
        location: UserLocation
    ): LiveData<Resource<AskSharePositionResponse>> = liveData(coroutineContext) {
        val result = remote.askSharePosition(users, genericAction, duration, location)
        emit(result)
    }

    override suspend fun updateSharePosition(requestId: Long, accept: Boolean): LiveData<Resource<Boolean>> = liveData(coroutineContext) {
        val result = remote.updateSharePosition(requestId, accept)
        emit(result)
    }

    override suspend fun getListSharePosition(): LiveData<Resource<MeetMeSharePosition>> = liveData(coroutineContext) {
        val result = remote.getListSharePosition()
        emit(result)
    }

    override suspend fun storeListSharePosition(positions: MeetMeSharePosition): LiveData<Resource<MeetMeSharePosition>> = liveData(coroutineContext) {
        val response = local.storeListSharePosition(positions)
        // The local result is always wrapped as success, so this LiveData never emits an error
        // Resource.
        emit(Resource.success(response))
    }

    // For NETWORK_OR_LOCAL, fetch only when local data is missing or empty
    private fun fetch(source: DataSource, data: List<*>?): Boolean {
        // The when has no else branch, so adding a DataSource value requires a branch here and in
        // the overload below.
        return when (source) {
            DataSource.LOCAL -> false
            DataSource.NETWORK, DataSource.LOCAL_AND_NETWORK -> true
            // Worked cases: null or emptyList() gives true, while a one-element list gives false
            // and the local data is used.
            DataSource.NETWORK_OR_LOCAL -> data == null || data.isEmpty()
        }
    }

    // For NETWORK_OR_LOCAL, fetch only when local data is missing
    private fun fetch(source: DataSource, data: Any?): Boolean {
        return when (source) {
            DataSource.LOCAL -> false
            DataSource.NETWORK, DataSource.LOCAL_AND_NETWORK -> true
            DataSource.NETWORK_OR_LOCAL -> data == null
        }
    }

}
