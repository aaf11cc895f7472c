/*
 * Declares the data operations the core layer relies on: app structure and styles, user profiles
 * and pictures, badges, public pushes, terms and privacy texts, geolocation, directory search,
 * position sharing and group subscriptions. Most reads are suspend functions that return a
 * LiveData of Resource, so callers observe an outcome instead of receiving a value; downloadUrl
 * and checkProfilPicture return a Resource directly, and getLastCGUAccept, getBadgeForSection and
 * statsOfCGU return plain values. Every read that takes a DataSource other than getMappingData
 * defaults it to LOCAL_AND_NETWORK. The store methods take the same types that the matching
 * getters produce.
 */
package io.galnovio.dataprovider.app.core

import androidx.lifecycle.LiveData
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.common.request.SearchUsersRequest
import io.galnovio.dataprovider.common.response.AskSharePositionResponse
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.domain.WSUser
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
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.event.message.model.SessionMessage
import java.util.Date

interface GalnovioCoreRepository {
    /**
     * Only ids is required; fetchCustom defaults to false and source to LOCAL_AND_NETWORK.
     */
    suspend fun getProfiles(
            ids: List<Long>,
            fetchCustom: Boolean = false,
            source: DataSource = DataSource.LOCAL_AND_NETWORK
    ): LiveData<Resource<List<WSUser>>>


    suspend fun getBadge(source: DataSource = DataSource.LOCAL_AND_NETWORK): LiveData<Resource<UserBadges>>
    /**
     * Every parameter has a default, so getData() alone asks for DataDescrEnum.ALL from
     * LOCAL_AND_NETWORK with idSection, dsType and lastUpdate null and skipStyle, loadMapping,
     * filterWebSection, clearCache and forceRefresh all false.
     */
    suspend fun getData(
            source: DataSource = DataSource.LOCAL_AND_NETWORK,
            type: DataDescrEnum = DataDescrEnum.ALL,
            idSection: Long? = null,
            skipStyle: Boolean = false,
            loadMapping: Boolean = false,
            dsType: DatasourceEnum? = null,
            lastUpdate: Long? = null,
            filterWebSection: Boolean = false,
            clearCache: Boolean = false,
            forceRefresh: Boolean = false
    ): LiveData<Resource<ApplicationDetail>>



    /**
     * startDate has no default and must always be passed; only source may be left out.
     */
    suspend fun getListPublicPush(
            startDate: Long,
            source: DataSource = DataSource.LOCAL_AND_NETWORK
    ): LiveData<Resource<List<GalnovioPush>>>

    /**
     * These two getters are not suspend, so they can be called outside a coroutine; the text
     * arrives as a String inside the Resource.
     */
    fun retrieveCGU(): LiveData<Resource<String>>
    fun retrievePrivacyPolicy(): LiveData<Resource<String>>
    suspend fun getAppFont(font: Font): LiveData<Resource<Boolean>>
    suspend fun registerPush(token: String): LiveData<Resource<Boolean>>
    /**
     * withCookie is a nullable Boolean defaulting to true, so callers may pass true, false or
     * null; the result is a Resource returned once, not observed through LiveData.
     */
    suspend fun downloadUrl(
            url: String,
            destPath: String,
            withCookie: Boolean? = true
    ): Resource<Boolean>

    suspend fun checkProfilPicture(ids: List<Long>): Resource<List<ProfilPictureDate>>

    /**
     * type, dsType and idSection match the getData parameters of the same names and defaults, so
     * stored data can be keyed the way it is read back.
     */
    suspend fun storeData(
            app: ApplicationDetail,
            type: DataDescrEnum = DataDescrEnum.ALL,
            dsType: DatasourceEnum? = null,
            idSection: Long? = null
    )

    suspend fun storeBadge(userBadges: UserBadges): LiveData<Resource<Boolean>>
    /**
     * Returns null when no acceptance date is available, so callers must handle that case.
     */
    suspend fun getLastCGUAccept(): Date?
    suspend fun acceptCGU()
    fun userDisconnected(eventId: String)
    @Throws(InterruptedException::class)
    fun refreshConfig(sessionMessage: SessionMessage)
    fun cancelJob()
    @Throws(InterruptedException::class)
    fun clean()
    suspend fun getBadgeForSection(sectionId: Long): Badges?
    suspend fun statsOfCGU(): Boolean
    /**
     * Coordinates and altitude go to the server as given; pellaTroPlace is optional.
     */
    suspend fun userGeoloc(
            login: String,
            latitude: Double,
            longitude: Double,
            altitude: Double,
            pellaTroPlace: String? = null
    ): LiveData<Resource<Boolean>>

    /**
     * searchUsers and searchInGroups take the same request type but return SearchFullResponse and
     * SearchResponse respectively.
     */
    suspend fun searchUsers(req: SearchUsersRequest): LiveData<Resource<SearchFullResponse>>
    suspend fun searchInGroups(req: SearchUsersRequest): LiveData<Resource<SearchResponse>>
    suspend fun getListSharePosition(): LiveData<Resource<MeetMeSharePosition>>
    /**
     * Unlike the other DataSource reads, source has no default here and must be passed.
     */
    suspend fun getMappingData(
            source: DataSource
    ): LiveData<Resource<Map<String, MappingStyle>>>

    suspend fun askSharePosition(
            users: List<Long>,
            genericAction: String,
            duration: Int,
            location: UserLocation
    ): LiveData<Resource<AskSharePositionResponse>>

    suspend fun updateSharePosition(requestId: Long, accept: Boolean): LiveData<Resource<Boolean>>
    suspend fun storeListSharePosition(positions: MeetMeSharePosition): LiveData<Resource<MeetMeSharePosition>>
    suspend fun getUserSubscription(): LiveData<Resource<List<UserInterest>>>
    /**
     * Returns Unit, so there is no result to observe after setting subscriptions.
     */
    suspend fun setUserSubscription(interests: List<UserInterest>)
}
