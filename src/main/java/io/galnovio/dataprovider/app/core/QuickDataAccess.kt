/*
 * Serves the app's cached data from a Realm database through blocking calls: most public methods
 * wrap their work in runBlocking on the executor's database context joined to a SupervisorJob, so
 * the Realm instance taken by reload() is used from that context. Reads fetch the first or all
 * matching objects and return copyFromRealm copies, which stay usable after the block ends. Writes
 * open and commit a transaction around their changes. A companion keeps one shared instance that
 * initInstance creates or replaces, and getInstance relies on that having happened first. Several
 * operations pass this object to top-level task functions that do the work.
 */
package io.galnovio.dataprovider.app.core

import android.content.Context
import com.galnovio.utils.deleteDirectory
import io.realm.Realm
import io.realm.RealmList
import io.realm.Sort
import io.realm.internal.async.BadVersionException
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.db.GalnovioCoreDBRepo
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
import io.galnovio.domain.enums.MediaViewerEnum
import io.galnovio.domain.enums.MenuTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.SubcriptionTypeEnum
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.AppUtils
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import java.io.File
import java.util.LinkedList
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Implements DatabaseAccess on top of the Realm held by GalnovioCoreDBRepo. Callers get detached
 * copies, never live managed objects, except for plain field values such as titles or colors,
 * which are read inside the block.
 */
class QuickDataAccess @Inject constructor(
    appExecutors: AppExecutors,
    private val config: IConfig,
    private val database: GalnovioCoreDBRepo
) : DatabaseAccess {

    /**
     * The parent job of every runBlocking and withContext block below. Because it is a
     * SupervisorJob, a failure in one block does not cancel this job or the blocks that run later.
     */
    private val dbJob = SupervisorJob()
    /**
     * Every database call runs on this context, so the Realm instance stays on the dispatcher it
     * was opened on. Realm instances must not be used across threads.
     */
    private val coroutineContext: CoroutineContext = appExecutors.dbContext + dbJob


    companion object {
        val LOG_TAG: String = QuickDataAccess::class.java.simpleName
        private var instance: QuickDataAccess? = null

        private object InitInstanceLock

        /**
         * Builds a new instance when none exists or when the given config is not equal (!=) to the
         * current one. Otherwise it returns the existing instance and ignores the other arguments.
         */
        @JvmStatic
        fun initInstance(
            appExecutors: AppExecutors, config: IConfig, database: GalnovioCoreDBRepo
        ): QuickDataAccess {
            if (instance == null || (instance!!.config != config))
                synchronized(InitInstanceLock) {
                    instance = QuickDataAccess(appExecutors, config, database)
                }

            return instance!!
        }

        /**
         * Precondition: initInstance must have run and clearInstance must not have run since.
         * Otherwise the !! throws a NullPointerException.
         */
        fun getInstance(): QuickDataAccess {
            return instance!!
        }

        fun clearInstance() {
            instance = null
        }
    }

    /**
     * Set by reload(). It must be assigned before any query, which the init block below guarantees
     * for a freshly built instance.
     */
    lateinit var realm: Realm

    /**
     * Takes the Realm from inside the database context at construction, so the instance belongs to
     * the same context as every later query.
     */
    init {
        runBlocking(coroutineContext) {
            reload()
        }
    }

    override fun init() {
        reload()
    }

    /**
     * Replaces the held Realm with whatever the repository currently exposes. Queries made after
     * this call use the new instance.
     */
    override fun reload() {
        realm = database.realm
    }

    override fun isInCache(dataType: DataDescrEnum): Int {
        Log.e(LOG_TAG, "QuickDataAccess isInCache not implemented")
        return 0
    }

    /**
     * Returns the first ElementStyle whose name matches exactly, as a detached copy, or null when
     * no style has that name.
     */
    override fun getStyle(styleName: String): ElementStyle? {
        return runBlocking(coroutineContext) {
            val style = realm.where(ElementStyle::class.java)
                .equalTo("name", styleName)
                .findFirst()
            if (style != null) realm.copyFromRealm(style) else null
        }
    }

    /**
     * Reads only the color field while the object is still managed, so no copy is needed.
     */
    override fun getColorStyle(styleName: String): String? {
        return runBlocking(coroutineContext) {
            val style = realm.where(ElementStyle::class.java)
                .equalTo("name", styleName)
                .findFirst()
            style?.color
        }
    }

    /**
     * Returns every style sorted ascending by name, copied out of Realm. If none are stored, the
     * list is empty.
     */
    override fun getAllElementStyleRO(): List<ElementStyle> {
        return runBlocking(coroutineContext) {
            realm.copyFromRealm(
                realm.where(ElementStyle::class.java)
                    .sort("name")
                    .findAll()
            )
        }
    }


    override fun getApplication(): ApplicationDetail? {
        return runBlocking(coroutineContext) {
            val item = realm.where(ApplicationDetail::class.java).findFirst()
            if (item != null) realm.copyFromRealm(item) else null
        }
    }


    /**
     * Returns -1 when no ApplicationDetail is stored. A stored timestamp is non-negative, so -1
     * can serve as a "never" marker.
     */
    override fun getLastCGUModification(): Long {
        return runBlocking(coroutineContext) {
            val item = realm.where(ApplicationDetail::class.java).findFirst()
            item?.lastCGUModification ?: -1L
        }
    }

    @Throws(InterruptedException::class)
    override fun getLastPrivacyPolicyModification(): Long {
        return runBlocking(coroutineContext) {
            val item = realm.where(ApplicationDetail::class.java).findFirst()
            item?.lastPrivacyPolicyModification ?: -1L
        }
    }

    override fun getCGUContent(): CGUContent? {
        return runBlocking(coroutineContext) {
            val content = realm.where(CGUContent::class.java).findFirst()
            if (content != null) realm.copyFromRealm(content) else null
        }
    }

    override fun getPrivacyPolicyContent(): PrivacyPolicyContent? {
        return runBlocking(coroutineContext) {
            val content = realm.where(PrivacyPolicyContent::class.java).findFirst()
            if (content != null) realm.copyFromRealm(content) else null
        }
    }

    @Throws(InterruptedException::class)
    override fun saveCGUContent(content: String) {
        // Stamps the first CGUContent with the current time in milliseconds. If none exists, the
        // transaction commits with no change.
        runBlocking(coroutineContext) {
            realm.beginTransaction()
            val cgu = realm.where(CGUContent::class.java).findFirst()
            cgu?.lastModification = System.currentTimeMillis()
            realm.commitTransaction()
        }
    }

    @Throws(InterruptedException::class)
    override fun savePrivacyPolicyContent(content: String) {
        // Same pattern as saveCGUContent, applied to the first PrivacyPolicyContent.
        runBlocking(coroutineContext) {
            realm.beginTransaction()
            val ppc = realm.where(PrivacyPolicyContent::class.java).findFirst()
            ppc?.lastModification = System.currentTimeMillis()
            realm.commitTransaction()
        }
    }


    @Throws(InterruptedException::class)
    override fun setLastUpdate(appId: Long, date: Long) {
        runBlocking(coroutineContext) {
            // Only an ApplicationDetail whose id equals appId is updated. With no match, the
            // commit is empty.
            realm.beginTransaction()
            realm.where(ApplicationDetail::class.java)
                .equalTo("id", appId).findFirst()?.lastUpdate = date
            realm.commitTransaction()
        }
    }

    /**
     * Maps the stored string onto the enum by upper-casing it with Locale.ROOT, e.g.
     * "tab_bar_navigation" becomes TAB_BAR_NAVIGATION. A string that matches no constant makes
     * valueOf throw IllegalArgumentException.
     */
    override fun getMenuType(): MenuTypeEnum {
        return runBlocking(coroutineContext) {
            // Default used when there is no ApplicationStructure or its menuType is null.
            var mte: MenuTypeEnum = MenuTypeEnum.TAB_BAR_NAVIGATION
            val strMenuType = realm.where(ApplicationStructure::class.java).findFirst()?.menuType
            if (strMenuType != null) {
                mte = MenuTypeEnum.valueOf(strMenuType.uppercase(Locale.ROOT))
            }
            mte
        }
    }

    @Throws(InterruptedException::class)
    override fun getBackButtonType(): BackButtonTypeEnum {
        return runBlocking(coroutineContext) {
            // CHEVRON is returned when nothing is stored.
            var mbbte: BackButtonTypeEnum = BackButtonTypeEnum.CHEVRON
            val strBackButtonType =
                realm.where(ApplicationStructure::class.java).findFirst()?.backButtonType
            if (strBackButtonType != null) {
                // Upper-cases with the device's default locale before valueOf. An unknown name
                // throws IllegalArgumentException.
                mbbte = BackButtonTypeEnum.valueOf(strBackButtonType.uppercase(Locale.getDefault()))
            }
            mbbte
        }
    }

    override fun getMenuHeader(): MenuHeader? {
        return runBlocking(coroutineContext) {
            val item = realm.where(ApplicationStructure::class.java).findFirst()?.menuHeader
            if (item != null) realm.copyFromRealm(item) else null
        }
    }

    /**
     * PUBLIC is the fallback. Otherwise the stored value is upper-cased with Locale.ROOT and
     * resolved with valueOf, which throws on an unknown name.
     */
    override fun getSubscriptionType(): SubcriptionTypeEnum {
        return runBlocking(coroutineContext) {
            var mste: SubcriptionTypeEnum = SubcriptionTypeEnum.PUBLIC
            val strSubcriptionType =
                realm.where(ApplicationStructure::class.java).findFirst()?.subscriptionType
            if (strSubcriptionType != null) {
                mste =
                    SubcriptionTypeEnum.valueOf(strSubcriptionType.uppercase(Locale.ROOT))
            }
            mste
        }
    }

    override fun getTypeShape(): String? {
        return runBlocking(coroutineContext) {
            realm.where(ApplicationStructure::class.java).findFirst()?.typeShape
        }
    }

    override fun getButtonStyle(): String? {
        return runBlocking(coroutineContext) {
            realm.where(ApplicationStructure::class.java).findFirst()?.buttonStyle
        }
    }


    /**
     * Builds the info only when at least one key is present. For example, an access key of null
     * and an API key of "k" still yield PellaTroInfo(null, "k"). Note that the constructor takes
     * the access key first.
     */
    override fun getPellaTroInfo(): PellaTroInfo? {
        return runBlocking(coroutineContext) {
            val detail = realm.where(ApplicationDetail::class.java).findFirst()
            val mwApiKey = detail?.pellaTroApiKey
            val mwAccessKey = detail?.pellaTroAccessKey
            if (mwAccessKey != null || mwApiKey != null)
                PellaTroInfo(mwAccessKey, mwApiKey)
            else
                null
        }
    }

    override fun getApplicationStructure(): ApplicationStructure? {
        return getApplicationStructureKt()
    }

    /**
     * Reached through getApplicationStructure. Returns a detached copy of the first
     * ApplicationStructure, or null when the table is empty.
     */
    fun getApplicationStructureKt(): ApplicationStructure? {
        return runBlocking(coroutineContext) {
            realm.where(ApplicationStructure::class.java).findFirst()
                ?.let { realm.copyFromRealm(it) }
        }
    }

    @Throws(InterruptedException::class)
    override fun getApplicationContent(): ApplicationContent? {
        return runBlocking(coroutineContext) {
            realm.where(ApplicationContent::class.java).findFirst()
                ?.let { realm.copyFromRealm(it) }
        }
    }

    /**
     * Copies only the datasources object hanging off the first ApplicationContent. The result is
     * null if there is no content or it has no datasources.
     */
    override fun getDatasource(): Datasource? {
        return runBlocking(coroutineContext) {
            realm.where(ApplicationContent::class.java).findFirst()?.datasources
                ?.let { realm.copyFromRealm(it) }
        }
    }

    override fun getSimpleContent(id: String): SimpleSwContent? {
        return runBlocking(coroutineContext) {
            val content = realm.where(SimpleSwContent::class.java)
                .equalTo("id", id)
                .findFirst()
            if (content != null) realm.copyFromRealm(content) else null
        }
    }

    override fun getCommonContent(id: Long): CommonSwContent? {
        return runBlocking(coroutineContext) {
            val content = realm.where(CommonSwContent::class.java).equalTo("id", id)
                .findFirst()
            if (content != null) realm.copyFromRealm(content) else null
        }
    }

    /**
     * All sections ordered by menuPosition ascending, so the first element is the one
     * getWelcomeSection returns.
     */
    override fun getListSection(): List<Section> {
        return runBlocking(coroutineContext) {
            realm.where(Section::class.java).let {
                realm.copyFromRealm(it.sort("menuPosition").findAll())
            }
        }
    }

    override fun getItem(id: Long): CommonSwContent? {
        return runBlocking(coroutineContext) {
            val content = realm.where(CommonSwContent::class.java).equalTo("id", id).findFirst()
            if (content != null) realm.copyFromRealm(content) else null
        }
    }

    /**
     * Collects the ids of the section's apiKeyValueTypes in list order. An unknown section or a
     * null list gives an empty list rather than null.
     */
    override fun getKVForSection(idSection: Long): List<Long> {
        return runBlocking(coroutineContext) {
            val list: MutableList<Long> = ArrayList()
            val section = realm.where(Section::class.java).equalTo("id", idSection).findFirst()

            val listKeyValue = section?.apiKeyValueTypes
            if (listKeyValue != null) {
                for (item in listKeyValue) {
                    list.add(item.id)
                }
            }
            list
        }
    }

    /**
     * Returns one id per stored Section whose id is among idSections. Ids with no Section are left
     * out, so the array can be shorter than the input. For example, [3, 7, 9] with only 3 and 9
     * stored gives two filled slots.
     */
    override fun getSectionsIds(idSections: Array<Long>): Array<Long?>? {
        Log.d(
            false,
            LOG_TAG,
            "getSectionsIds " + idSections.map { ", $it" })
        return runBlocking(coroutineContext) {
            // Realm's `in` predicate matches any of the given ids in a single query.
            val results = realm.where(Section::class.java).`in`("id", idSections).findAll()
            if (results != null) {
                val s = results.size
                val list = arrayOfNulls<Long>(s)
                for (i in 0 until s) {
                    Log.d(
                        false,
                        LOG_TAG,
                        "getSectionsIds size=${idSections.size} #(${results[i]!!.id}) => ${results[i]!!.title}"
                    )
                    list[i] = results[i]!!.id
                }
                list
            } else null
        }
    }


    override fun getSectionTitle(idSection: Long): String? {
        return runBlocking(coroutineContext) {

            realm.where(Section::class.java).equalTo("id", idSection).findFirst()?.title
        }
    }

    override fun getSection(idSection: Long): Section? {
        return runBlocking(coroutineContext) {
            val section = realm.where(Section::class.java).equalTo("id", idSection).findFirst()
            if (section != null) realm.copyFromRealm(section) else null
        }
    }

    /**
     * Uses count() so no object is loaded or copied.
     */
    override fun sectionExists(idSection: Long): Boolean {
        return runBlocking(coroutineContext) {
            realm.where(Section::class.java).equalTo("id", idSection).count() > 0
        }
    }

    /**
     * Returns null both when the section is missing and when its pluginModification is null.
     * cleanAllPlugins relies on this value when deciding which plugin folders to keep.
     */
    override fun getPluginModification(idSection: Long): Long? {
        return runBlocking(coroutineContext) {
            realm.where(Section::class.java).equalTo("id", idSection).findFirst()?.pluginModification
        }
    }

    /**
     * The section's contents are sorted newest first by creation. A missing section or a missing
     * contents list both give an empty list.
     */
    override fun getContentSection(idSection: Long): List<CommonSwContent> {
        return runBlocking(coroutineContext) {
            realm.where(Section::class.java).equalTo("id", idSection).findFirst()
                ?.let { section ->
                    section.contents?.where()?.sort("creation", Sort.DESCENDING)?.findAll()
                        ?.let {
                            realm.copyFromRealm(it)
                        } ?: emptyList<CommonSwContent>()
                } ?: emptyList()
        }
    }

    /**
     * Quick-launch items are returned in ascending position order, or as an empty list when the
     * section or its list is absent.
     */
    override fun getItemQuickLaunch(idSection: Long): List<ItemQuickLaunch> {
        return runBlocking(coroutineContext) {
            realm.where(Section::class.java).equalTo("id", idSection).findFirst()
                ?.let { section ->
                    section.quicklaunchItems?.where()?.sort("position")?.findAll()?.let {
                        realm.copyFromRealm(it)
                    } ?: emptyList<ItemQuickLaunch>()
                } ?: emptyList()
        }
    }

    /**
     * Returns the first media viewer of the section whose type is the slide-show value, as a copy.
     * The result is null when the Realm is closed or the section does not exist.
     */
    override fun getSlideShowSection(idSection: Long): ItemsMediasContent? {
        return runBlocking(coroutineContext) {
            val section =
                if (realm.isClosed) null else realm.where(Section::class.java)
                    .equalTo("id", idSection).findFirst()
            section?.let {
                // The !! requires a found section to have a non-null mediaViewers list, and throws
                // otherwise.
                val slideShow = it.mediaViewers!!.where()
                    .equalTo("type", MediaViewerEnum.SLIDE_SHOW.value).findFirst()
                return@runBlocking slideShow?.let { item -> realm.copyFromRealm(item) }
            }
            null
        }
    }

    /**
     * Returns null, not an empty list, when no section has this type. Callers such as
     * cleanAllPlugins treat null as "nothing to do".
     */
    override fun getSectionType(type: SectionTypeEnum): List<Section>? {
        return runBlocking(coroutineContext) {
            realm.where(Section::class.java)
                .equalTo("type", type.value)
                .findAll()?.let {
                    if (it.size > 0) realm.copyFromRealm(it) else null
                }
        }
    }

    /**
     * The welcome section is the one with the lowest menuPosition. The result is null when there
     * are no sections.
     */
    override fun getWelcomeSectionId(): Long? {
        return runBlocking(coroutineContext) {
            realm.where(Section::class.java).sort("menuPosition", Sort.ASCENDING).findFirst()?.id

        }
    }

    override fun getWelcomeSection(): Section? {
        return runBlocking(coroutineContext) {
            realm.where(Section::class.java).sort("menuPosition", Sort.ASCENDING).findFirst()
                ?.let { realm.copyFromRealm(it) }
        }
    }

    @Throws(InterruptedException::class)
    override fun getAllSimpleContent(): List<SimpleSwContent> {
        return runBlocking(coroutineContext) {
            realm.where(SimpleSwContent::class.java).let {
                realm.copyFromRealm(it.findAll())
            }
        }
    }

    /**
     * Plans are sorted by their order field. The result is null when the section is missing or has
     * no plans list.
     */
    override fun getPlanForSection(idSection: Long): List<Plan>? {
        return runBlocking(coroutineContext) {
            realm.where(Section::class.java).equalTo("id", idSection).findFirst()
                ?.let { section ->
                    section.plans?.sort("order")?.let { plans ->
                        realm.copyFromRealm(plans)
                    }
                }
        }
    }

    override fun getPlan(idPlan: Long): Plan? {
        return runBlocking(coroutineContext) {
            realm.where(Plan::class.java).equalTo("id", idPlan).findFirst()?.let {
                realm.copyFromRealm(it)
            }
        }
    }

    /**
     * dataType is not consulted; this returns the same first ApplicationDetail as getApplication.
     */
    override fun getData(dataType: DataDescrEnum): ApplicationDetail? {
        return runBlocking(coroutineContext) {
            val item = realm.where(ApplicationDetail::class.java).findFirst()
            if (item != null) realm.copyFromRealm(item) else null
        }
    }

    @Throws(InterruptedException::class)
    override fun clear(sectionTypeEnum: SectionTypeEnum) {
        runBlocking(coroutineContext) {
            realm.beginTransaction()
            realm.where(Section::class.java)
                .equalTo("type", sectionTypeEnum.value)
                .findAll()
                .deleteAllFromRealm()
            realm.commitTransaction()
        }
    }

    /**
     * Removes leftovers from the plugin root directory. Every plain file is deleted. A
     * subdirectory is kept only when its name is the id of a PLUGIN section whose stored
     * pluginModification is non-null and equals that section's value. For example, with section 42
     * present, folder "42" is kept while folder "43" and file "tmp.zip" are queued for deletion.
     * When no PLUGIN section exists, the directory is left untouched.
     */
    override fun cleanAllPlugins(aContext: Context) {
        runBlocking(coroutineContext) {
            getSectionType(SectionTypeEnum.PLUGIN)?.let { aListPluginSection ->
                val rootPathPlugin: String =
                    AppUtils.getRootPathPlugin(Injection.requireAppConfig())
                val rootPathPluginDir = File(rootPathPlugin)

                val list = LinkedList<File>()

                if (rootPathPluginDir.exists()) {
                    val arrPathFile = rootPathPluginDir.listFiles()

                    if (arrPathFile != null) {
                        for (tmpfilePath in arrPathFile) { // itération sur chaque contenu du rootPathPluginDir
                            val idSectionTmpVal = tmpfilePath.isDirectory
                            if (idSectionTmpVal) { // Si ce contenu est un répertoir
                                var shouldDelete = true
                                // A subdirectory name that is not a decimal number makes parseLong
                                // throw NumberFormatException, which ends the whole cleanup.
                                val idSectionTmp = java.lang.Long.parseLong(
                                    tmpfilePath.name // on nettoye seulement si on trouve pas la section
                                ) // on recupère son nom
                                // At most one section matches, because ids are compared exactly.
                                // If none matches, shouldDelete stays true and the folder is
                                // removed.
                                for (planSection in aListPluginSection.filter { it.id == idSectionTmp }) { // itération sur les sections de ce répertoire
                                    val oldPluginSection = getPluginModification(idSectionTmp)
                                    Log.d(
                                        LOG_TAG,
                                        "too old test delete oldPluginSection: $oldPluginSection"
                                    )
                                    Log.d(
                                        LOG_TAG,
                                        "too old test delete section: " + planSection.pluginModification
                                    )
                                    if (oldPluginSection != null && oldPluginSection == planSection.pluginModification) {
                                        shouldDelete = false
                                    }
                                }

                                if (shouldDelete) {
                                    Log.d(
                                        LOG_TAG, "On doit supprimer (too old): "
                                                + tmpfilePath.absolutePath
                                    )
                                    list.add(tmpfilePath)
                                }
                            } else { // fichier temporaire
                                Log.d(
                                    LOG_TAG, "On doit supprimer (temp file): "
                                            + tmpfilePath.absolutePath
                                )
                                list.add(tmpfilePath)
                            }
                        }
                    }
                }

                // Entries are deleted only after the listing loop finishes. Directories go through
                // deleteDirectory and files through File.delete, and a failed removal is logged
                // without stopping the rest.
                while (!list.isEmpty()) {
                    var fileOrDir = list.poll()
                    fileOrDir?.let { file ->
                        var isDeleteSuccessfull =
                            if (file.isDirectory) deleteDirectory(file) else file.delete()
                        if (!isDeleteSuccessfull) {
                            Log.e(LOG_TAG, "Erreur suppression fichier : " + file.absolutePath)
                        }
                    }
                }
            } ?: run {
                Log.d(false, LOG_TAG, "Aucune section PLUGIN à nettoyer")
            }
        }
    }

    /**
     * Works on the Realm passed in, not the held one, and only clears when an ApplicationDetail
     * exists.
     */
    override fun cleanDatasource(aContext: Context, realm: Realm) {
        runBlocking(coroutineContext) {
            Log.e(false, LOG_TAG, "cleanDatasource")
            if (getApplication() != null) {
                Datasource.clear(realm, null, -1)
            }
        }

    }

    @Throws(InterruptedException::class)
    override fun clearAll(aContext: Context, appId: Long) {
        runBlocking(coroutineContext) {
            clearAllTask(aContext, appId, this@QuickDataAccess)

        }
    }

    @Throws(InterruptedException::class)
    override fun storeData(aData: JSONObject): Boolean {
        return runBlocking(coroutineContext) {
            Log.d(false, LOG_TAG, "storeData => on clean tous")
            Section.clear(realm)
            ElementStyle.clear(realm)
            realm.beginTransaction()
            try {
                realm.where(ApplicationDetail::class.java).findAll().deleteAllFromRealm()
                realm.createObjectFromJson(ApplicationDetail::class.java, aData)
            } catch (e: Throwable) {
                // Rolls back the deletion and the partial creation so the transaction is not left
                // open on this Realm.
                realm.cancelTransaction()
                Log.e(LOG_TAG, "storeData : $e")
                return@runBlocking false
            }
            realm.commitTransaction()
            true
        }
    }

    @Throws(InterruptedException::class)
    override fun getQRCode(): List<Qrcode> {
        return runBlocking(coroutineContext) {
            realm.copyFromRealm(realm.where(Qrcode::class.java).findAll())
        }
    }

    /**
     * Returns right away. The store runs later in a coroutine started on the Main dispatcher,
     * which then switches to the database context, so callers cannot assume the user is saved when
     * this returns.
     */
    override fun storeUserData(data: WSUser) {
        GlobalScope.launch(Dispatchers.Main) {
            storeUserDataKt(data)
        }
    }

    private suspend fun storeUserDataKt(data: WSUser) {
        withContext(coroutineContext) {
            storeUserDataTask(data, this@QuickDataAccess)
        }
    }

    /**
     * Deletes every WSUser, then every Section with publicAccess false, each in its own
     * transaction. A BadVersionException during the section step is logged and swallowed. The
     * method returns true in every path that does not throw.
     */
    override fun clearUserData(): Boolean {
        return runBlocking(coroutineContext) {
            Log.d(false, LOG_TAG, "clearUserData")
            Log.e(false, LOG_TAG, "clearUserData : delete user")
            realm.beginTransaction()
            realm.delete(WSUser::class.java)
            realm.commitTransaction()
            Log.e(false, LOG_TAG, "clearUserData : delete user OK")

            val sections =
                realm.where(Section::class.java).equalTo("publicAccess", false).findAll()

            Log.e(false, LOG_TAG, "clearUserData : get all private section")
            try {
                sections?.let {
                    // Deletion runs only on a still-valid, non-empty result. An empty result just
                    // logs.
                    if (it.isValid) {
                        if (it.size > 0) {
                            realm.beginTransaction()
                            sections.deleteAllFromRealm()
                            realm.commitTransaction()
                        } else {
                            Log.e(false, LOG_TAG, "clearUserData : aucun section")
                        }
                    } else {
                        Log.e(false, LOG_TAG, "clearUserData : section invalide")
                    }
                } ?: Log.e(false, LOG_TAG, "clearUserData : section null")
            } catch (e: BadVersionException) {
                Log.e(false, LOG_TAG, "clearUserData : BadVersionException $e")
            }
            true
        }
    }

    override fun getPoiDetail(id: Long): PoiResponse? {
        return runBlocking(coroutineContext) {
            val response =
                realm.where(PoiResponse::class.java)
                    .equalTo("id", id)
                    .findFirst()

            if (response != null) realm.copyFromRealm(response) else null
        }
    }

    @Throws(InterruptedException::class)
    override fun removeSimpleContent(id: String) {
        runBlocking(coroutineContext) {
            removeSimpleContentTask(id, this@QuickDataAccess)
        }
    }

    /**
     * Replaces any cached feed for mSectionId with a new ContentRSS holding listRSS, and returns a
     * detached copy of what was stored.
     */
    override fun storeContentRSS(
        mSectionId: Long,
        mUrlFluxRSS: String,
        listRSS: List<ItemRSS>
    ): ContentRSS {
        return runBlocking(coroutineContext) {
            realm.beginTransaction()
            realm.where(ContentRSS::class.java).equalTo("idSection", mSectionId).findAll()?.let {
                it.deleteAllFromRealm()
            }

            val mContentRSS = ContentRSS()
            mContentRSS.idSection = mSectionId
            mContentRSS.urlRSS = mUrlFluxRSS

            val realmListItemRss = RealmList<ItemRSS>()

            // Each item's id comes from its guid, or from a random UUID when the guid is null. For
            // example, guids "a" and null give ids "a" and a fresh UUID string. The items are
            // changed in place before being attached.
            for (itemRSS in listRSS) {
                var id = itemRSS.guid
                if (id == null) {
                    id = UUID.randomUUID().toString()
                }
                itemRSS.id = id
                realmListItemRss.add(itemRSS)
            }

            mContentRSS.itemRSS = realmListItemRss

            // Insert-or-update by primary key, done inside the transaction opened above.
            val realmItem = realm.copyToRealmOrUpdate(mContentRSS)
            realm.commitTransaction()
            realm.copyFromRealm(realmItem)
        }
    }

    /**
     * Cache lookup: the stored feed is returned only when its urlRSS equals mUrlFluxRSS ignoring
     * case. A section cached for a different URL yields null.
     */
    override fun getContentRSS(mSectionId: Long, mUrlFluxRSS: String): ContentRSS? {
        return runBlocking(coroutineContext) {
            realm.where(ContentRSS::class.java).equalTo("idSection", mSectionId).findFirst()
                ?.let { mContentRSS ->
                    if (mContentRSS.urlRSS.equals(mUrlFluxRSS, ignoreCase = true)) {
                        return@runBlocking realm.copyFromRealm(mContentRSS) //cache OK
                    }
                }
            null
        }
    }

    /**
     * Returns null rather than an empty list when no GenericDS has this type. The same convention
     * holds for the list variants below.
     */
    override fun getGenericDS(type: String?): List<GenericDS>? {
        return runBlocking(coroutineContext) {
            realm.where(GenericDS::class.java)
                .equalTo("type", type).findAll()?.let {
                    if (!it.isEmpty()) realm.copyFromRealm(it) else null
                }
        }
    }

    override fun getDSResource(): List<ResourceDS>? {
        return runBlocking(coroutineContext) {
            realm.where(ResourceDS::class.java).findAll()?.let {
                if (!it.isEmpty()) realm.copyFromRealm(it) else null
            }
        }
    }

    override fun getDSResource(idDs: Long): ResourceDS? {
        return runBlocking(coroutineContext) {
            realm.where(ResourceDS::class.java).equalTo("id", idDs).findFirst()?.let {
                realm.copyFromRealm(it)
            }
        }
    }


    override fun getDSPlanner(idDs: Long): PlannerDS? {
        return runBlocking(coroutineContext) {
            realm.where(PlannerDS::class.java).equalTo("id", idDs).findFirst()?.let {
                realm.copyFromRealm(it)
            }
        }
    }

    override fun getDSPlanner(): List<PlannerDS>? {
        return runBlocking(coroutineContext) {
            realm.where(PlannerDS::class.java).findAll()?.let {
                if (!it.isEmpty()) realm.copyFromRealm(it) else null
            }
        }
    }

    override fun getDSChat(): List<ChatDS>? {
        return runBlocking(coroutineContext) {
            realm.where(ChatDS::class.java).findAll()?.let {
                if (!it.isEmpty()) realm.copyFromRealm(it) else null
            }
        }
    }

    override fun getDSChat(idDs: Long): ChatDS? {
        return runBlocking(coroutineContext) {
            realm.where(ChatDS::class.java).equalTo("id", idDs).findFirst()?.let {
                realm.copyFromRealm(it)
            }
        }
    }


    override fun getDSPOI(poiTypeId: Long): TypePoiResponse? {
        return runBlocking(coroutineContext) {
            realm.where(TypePoiResponse::class.java).equalTo("id", poiTypeId).findFirst()?.let {
                realm.copyFromRealm(it)
            }
        }
    }

    override fun getDSPellaTro(idDSMWZ: Long): DataPellaTro? {
        return runBlocking(coroutineContext) {
            realm.where(DataPellaTro::class.java).equalTo("id", idDSMWZ).findFirst()?.let {
                realm.copyFromRealm(it)
            }
        }
    }

    @Throws(InterruptedException::class)
    override fun getPellaTroSource(venueAlias: String): DataPellaTro? {
        return runBlocking(coroutineContext) {
            realm.where(DataPellaTro::class.java).equalTo("label", venueAlias).findFirst()?.let {
                realm.copyFromRealm(it)
            }
        }
    }

    override fun preparePoi(items: List<TypePoiResponse>?) {
        runBlocking(coroutineContext) {
            preparePoiTask(items, this@QuickDataAccess)
        }
    }

    /**
     * Runs getPoiAnnexeTask in the database context with this object, so the task can use the held
     * Realm.
     */
    override fun getPoiAnnexe(listPOIType: List<SimpleId>, identifier: String): PoiResponse? {
        return runBlocking(coroutineContext) {
            getPoiAnnexeTask(listPOIType, this@QuickDataAccess, identifier)
        }
    }

    @Throws(InterruptedException::class)
    override fun storeProfiles(response: Array<WSUser>?) {
        runBlocking(coroutineContext) {
            storeProfilesTask(response, this@QuickDataAccess)
        }
    }

    /**
     * Lookup is delegated to getProfilesTask inside the database context.
     */
    override fun getProfiles(userIds: List<Long>): List<WSUser> {
        return runBlocking(coroutineContext) {
            getProfilesTask(userIds, this@QuickDataAccess)
        }
    }

    /**
     * Filters on a single id and then sorts by first name and last name. Since ids select at most
     * one user in practice, findFirst returns that user's copy or null.
     */
    override fun getProfile(userIds: Long?): WSUser? {
        return runBlocking(coroutineContext) {
            realm.where(WSUser::class.java)
                .equalTo("id", userIds)
                .sort("firstname", Sort.ASCENDING, "lastname", Sort.ASCENDING)
                .findFirst()
                ?.let {
                    realm.copyFromRealm(it)
                }
        }
    }

}
