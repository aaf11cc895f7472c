package io.galnovio.dataprovider.app.core

import android.content.Context
import io.realm.Realm
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.commons.ElementStyle
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.commons.ItemsMediasContent
import io.galnovio.domain.app.commons.PoiResponse
import io.galnovio.domain.app.commons.SimpleId
import io.galnovio.domain.app.commons.TypePoiResponse
import io.galnovio.domain.app.content.CGUContent
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.ContentRSS
import io.galnovio.domain.app.content.ItemRSS
import io.galnovio.domain.app.content.Plan
import io.galnovio.domain.app.content.PrivacyPolicyContent
import io.galnovio.domain.app.content.Qrcode
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.content.pellatro.PellaTroInfo
import io.galnovio.domain.app.datasource.ChatDS
import io.galnovio.domain.app.datasource.DataPellaTro
import io.galnovio.domain.app.datasource.Datasource
import io.galnovio.domain.app.datasource.GenericDS
import io.galnovio.domain.app.datasource.PlannerDS
import io.galnovio.domain.app.datasource.ResourceDS
import io.galnovio.domain.app.structure.ApplicationContent
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.app.structure.ApplicationStructure
import io.galnovio.domain.app.structure.MenuHeader
import io.galnovio.domain.enums.BackButtonTypeEnum
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.MenuTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.SubcriptionTypeEnum
import org.json.JSONObject

/**
 * Several methods declare InterruptedException, so Java callers of those methods must catch or
 * rethrow it.
 */
interface DatabaseAccess {

    fun init()

    /**
     * Stores the data in the database
     */
    @Throws(InterruptedException::class)
    fun storeData(aData: JSONObject): Boolean

    fun cleanAllPlugins(aContext: Context)

    fun clearUserData(): Boolean

    fun getListSection(): List<Section>

    fun getSection(idSection: Long): Section

    fun getApplicationStructure(): ApplicationStructure

    fun getMenuType(): MenuTypeEnum?

    fun getMenuHeader(): MenuHeader?

    fun getPellaTroInfo(): PellaTroInfo?

    @Throws(InterruptedException::class)
    fun getBackButtonType(): BackButtonTypeEnum

    fun getWelcomeSection(): Section?

    fun getWelcomeSectionId(): Long?

    fun getSubscriptionType(): SubcriptionTypeEnum

    /*
PROFILE
 */
    fun getProfiles(userIds: List<Long?>): List<WSUser>

    /**
     * The id is nullable but the result is not, so the implementation must return a WSUser even
     * for a null id.
     */
    fun getProfile(userIds: Long?): WSUser

    @Throws(InterruptedException::class)
    fun storeProfiles(response: Array<WSUser>)

    /*
* APPLICATION
*/
    @Throws(InterruptedException::class)
    fun getApplicationContent(): ApplicationContent


    fun getApplication(): ApplicationDetail

    /*
*    PRIVACY POLICY
*/

    fun getPrivacyPolicyContent(): PrivacyPolicyContent

    @Throws(InterruptedException::class)
    fun savePrivacyPolicyContent(content: String?)

    @Throws(InterruptedException::class)
    fun getLastPrivacyPolicyModification(): Long

    fun storeUserData(data: WSUser)

    fun getLastCGUModification(): Long

    /*
*
* CGU
*/

    fun getCGUContent(): CGUContent

    @Throws(InterruptedException::class)
    fun saveCGUContent(content: String?)

    /*
DATASOURCE
 */

    fun getDatasource(): Datasource

    fun getGenericDS(type: String): List<GenericDS>

    /**
     * Takes the caller's Realm, so the caller owns that instance and its lifecycle, including any
     * transaction around the call.
     */
    fun cleanDatasource(aContext: Context, realm: Realm)

    fun getDSPOI(poiTypeId: Long): TypePoiResponse

    fun preparePoi(items: List<TypePoiResponse>)

    fun getPoiDetail(id: Long): PoiResponse

    /**
     * Returns null when no POI matches.
     */
    fun getPoiAnnexe(listPOIType: List<SimpleId>, identifier: String): PoiResponse?

    fun getDSPellaTro(idDSMWZ: Long): DataPellaTro

    fun getPluginModification(idSection: Long): Long?

    fun storeContentRSS(
        mSectionId: Long,
        mUrlFluxRSS: String?,
        listRSS: List<ItemRSS>
    ): ContentRSS?


    fun getContentRSS(mSectionId: Long, mUrlFluxRSS: String?): ContentRSS


    fun getItem(id: Long): CommonSwContent


    fun getCommonContent(id: Long): CommonSwContent


    fun getContentSection(idSection: Long): List<CommonSwContent>


    /**
     * Ids and results are nullable arrays, so callers must handle null entries.
     */
    fun getSectionsIds(idSections: Array<Long?>): Array<Long?>

    fun getStyle(styleName: String?): ElementStyle?

    fun getAllElementStyleRO(): List<ElementStyle>

    fun getColorStyle(styleName: String): String

    fun getButtonStyle(): String

    /**
     * Clears the data for the given appId and needs a Context, like cleanAllPlugins.
     */
    @Throws(InterruptedException::class)
    fun clearAll(aContext: Context, appId: Long)

    @Throws(InterruptedException::class)
    fun clear(sectionTypeEnum: SectionTypeEnum)

    fun getData(dataType: DataDescrEnum): ApplicationDetail

    /**
     * Reports cache state as an Int rather than a Boolean; the meaning of each value is defined by
     * the implementation.
     */
    fun isInCache(dataType: DataDescrEnum): Int

    /**
     * date is a Long and is paired with getLastCGUModification and
     * getLastPrivacyPolicyModification, which also return Long.
     */
    @Throws(InterruptedException::class)
    fun setLastUpdate(appId: Long, date: Long)

    fun getSlideShowSection(idSection: Long): ItemsMediasContent

    fun getDSResource(): List<ResourceDS>

    fun getDSChat(): List<ChatDS>

    fun getDSPlanner(): List<PlannerDS>

    fun getDSResource(idDs: Long): ResourceDS

    fun getDSChat(idDs: Long): ChatDS

    fun getDSPlanner(idDs: Long): PlannerDS

    @Throws(InterruptedException::class)
    fun getPellaTroSource(venueAlias: String): DataPellaTro

    fun getSectionTitle(idSection: Long): String

    @Throws(InterruptedException::class)
    fun getQRCode(): List<Qrcode>

    fun getPlan(idPlan: Long): Plan

    fun getPlanForSection(idSection: Long): List<Plan>

    fun sectionExists(idSection: Long): Boolean


    fun getKVForSection(idSection: Long): List<Long>

    fun getTypeShape(): String


    fun getItemQuickLaunch(idSection: Long): List<ItemQuickLaunch>

    fun reload()

    fun getSectionType(type: SectionTypeEnum?): List<Section>

    @Throws(InterruptedException::class)
    fun getAllSimpleContent(): List<SimpleSwContent>

    fun getSimpleContent(id: String): SimpleSwContent

    @Throws(InterruptedException::class)
    fun removeSimpleContent(id: String)
}
