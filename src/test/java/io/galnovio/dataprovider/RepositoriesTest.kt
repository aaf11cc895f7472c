/*
 * Runs the data layer's repositories, obtained from Injection, against the back-end that DemoApp
 * starts before each test, with Realm initialised and a device id already stored. Suspending calls
 * go through DemoApp.io, and calls answered with a status, data and message go through
 * DemoApp.load. The tests cover player and app-user login, downloading the app into Realm and
 * reading it back offline, and badge and colour-mapping reads. They also cover datasource
 * refreshes, event-bus subscribers after a clean and a new set-up, and a resources client that
 * renews an expired token. The event bus is shared, so subscribers registered here are
 * unregistered before the assertions.
 */
package io.galnovio.dataprovider

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import io.galnovio.backend.BackendStandIn
import io.galnovio.dataprovider.app.core.db.GalnovioCoreDBRepo
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.utils.GsonHelper
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.datasource.Datasource
import io.galnovio.domain.app.datasource.ResourceDS
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.DatasourceEnum
import io.galnovio.ds.resources.ResourcesRepo
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Result
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.CleanAppMessage
import io.galnovio.utils.event.message.ConfigChangeMessage
import io.galnovio.utils.event.message.FinishEventProcessMessage
import io.galnovio.utils.event.message.UserDisconnectMessage
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.io
import io.galnovio.test.DemoApp.load
import io.realm.Realm
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's repositories against the back-end stand-in, through the app's own Retrofit clients.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {

    /**
     * Read on each access from Robolectric's application for the running test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Base URL of the running back-end; the token test reassigns it when it restarts the back-end.
     */
    private lateinit var base: String

    @Before
    fun start() {
        base = DemoApp.startBackEnd()
        // Realm must be initialised with a context before any repository opens an instance.
        Realm.init(context)
        // The device's id as the app stored it earlier (new ids come from Firebase, not set up here).
        SharedPreferencesUtils.storeDeviceID(context, "device-1")
    }

    @After
    fun stop() {
        DemoApp.stopBackEnd()
        // Clears the token lifetime a test may have set so it does not carry into later back-end
        // starts.
        System.clearProperty("galnovio.backend.tokenTtl")
    }


    @Test
    fun viewerLogsInAndGetsItsApps() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetworkInfo
        // With no active network info, the player login must return an error; the saved info is
        // put back before the next calls.
        shadowOf(cm).setActiveNetworkInfo(null)
        val auth = Injection.providePlayerAuthRepository(context, "prod", "secret")
        assertTrue(io { auth.playerAuthenticate("viewer@galnovio.test", "viewer") } is Result.Error)
        shadowOf(cm).setActiveNetworkInfo(network)

        assertTrue(io { auth.playerAuthenticate("viewer@galnovio.test", "wrong") } is Result.Error)
        val login = io { auth.playerAuthenticate("viewer@galnovio.test", "viewer") }
        // The login result lists the viewer's teams; the first team's title comes from the
        // back-end's data.
        assertEquals("Demo team", (login as Result.Success).data.teams[0].title)

        val player = Injection.providePlayerRepository(context, "prod", "secret")
        // No refresh is forced here; the apps come from the back-end started for this test.
        val apps = load { player.getOwnerApps(null) }
        // The repository stays registered on the app's event bus, which the other tests share.
        EventManager.unregisterComponent(player)
        assertEquals(Status.SUCCESS, apps.status)
        // The owner's four apps, in the order the back-end lists them.
        assertEquals(listOf("Galnovio Demo", "Offices (popup login)", "Offices (enrol by mail)", "Offices (enrol by SMS)"), apps.data!!.map { it.appName })
    }

    @Test
    fun appUserLogsInAndTheAppIsDownloadedAndStored() {
        // Sets up the app config for project 1 and app 1; the auth repository and requireAppConfig
        // used below are read after it.
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        DSModuleManager.start(context, Injection.requireAppConfig())
        val auth = Injection.provideAppAuthRepository()!!
        // A wrong password must give ERROR before the right one is tried.
        assertEquals(Status.ERROR, load { auth.authenticate("user@galnovio.test", "nope") }.status)
        val login = load { auth.authenticate("user@galnovio.test", "user") }
        assertEquals("Ulysse", login.data!!.user!!.firstname)
        // A forced token refresh after login must also succeed.
        assertEquals(Status.SUCCESS, load { auth.refreshToken(true) }.status)

        val core = Injection.provideGalnovioCoreRepository()
        val app = load { core.getData(DataSource.NETWORK) }
        // The Resource's message is passed as the assertion message, so a failure shows why the
        // download failed.
        assertEquals(app.message, Status.SUCCESS, app.status)
        val sections = app.data!!.content!!.sections!!.map { it.id }
        assertTrue(sections.isNotEmpty())
        // Stored in Realm: read back without the network.
        assertEquals(sections, load { core.getData(DataSource.LOCAL) }.data!!.content!!.sections!!.map { it.id })

        // The push token is registered through the same core repository once the user is logged
        // in.
        assertEquals(Status.SUCCESS, load { core.registerPush("push-token") }.status)
    }

    /**
     * Badges fetched from the back-end are stored, so a later local read (the dashboard's) finds them;
     * and a NETWORK_OR_LOCAL read of what nothing stores locally (the colour mapping) asks the back-end.
     */
    @Test
    fun fetchedBadgesAreStoredAndANetworkOrLocalReadWithNothingStoredFetches() {
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        // The app user is logged in before the core repository's calls are made.
        DemoApp.logIn(context)
        val core = Injection.provideGalnovioCoreRepository()

        val fetched = load { core.getBadge(DataSource.NETWORK) }
        assertEquals(fetched.message, Status.SUCCESS, fetched.status)
        val stored = load { core.getBadge(DataSource.LOCAL) }.data
        // Stored badges, as section id to value pairs, in the back-end's order.
        assertEquals(listOf(30L to 2, 21L to 1), stored?.badges?.map { it.sectionId to it.value })
        // Here the global count, 3, matches the sum of the two values, 2 + 1.
        assertEquals(3, stored?.global)

        val mapping = load { core.getMappingData(DataSource.NETWORK_OR_LOCAL) }
        assertEquals(mapping.message, Status.SUCCESS, mapping.status)
        // The mapping for the account menu's background points at the menu background colour.
        assertEquals("COLOR_MENU_BACK", mapping.data?.get("COLOR_MENU_ACCOUNT_BACK")?.mapping)
    }

    /** A section of the downloaded app lists a user the back-end knows without a name or an e-mail (JSON nulls). */
    @Test
    fun aDownloadedSectionReadsAUserWithoutANameOrEmail() {
        // Parsed with the app's shared Gson instance: the JSON nulls leave the nullable fields
        // null, and lastSeen is read as a Long.
        val section = GsonHelper.gson.fromJson(
            """{"id":31,"geoUsers":[{"id":102,"firstname":null,"lastname":null,"email":null,"lastSeen":1700000000}]}""",
            Section::class.java)
        val user = section.geoUsers!!.single()
        assertNull(user.firstname)
        assertNull(user.email)
        assertEquals(1700000000L, user.lastSeen)
    }

    /** A refresh of every datasource kind clears the stored ones and leaves the database writable. */
    @Test
    fun aRefreshOfEveryDatasourceKindClearsThemAll() {
        // The default Realm, set up by Realm.init in start().
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        realm.copyToRealmOrUpdate(ResourceDS().apply { id = 5 })
        realm.commitTransaction()

        // Storing an empty Datasource under DatasourceEnum.ALL must remove the ResourceDS written
        // above.
        Datasource.store(realm, DatasourceEnum.ALL, -1, Datasource())

        assertEquals(0L, realm.where(ResourceDS::class.java).count())
        // An empty transaction shows the store left none open, since beginTransaction throws while
        // one is already in progress.
        realm.beginTransaction()
        realm.commitTransaction()
        realm.close()
    }

    /** A refresh of the app's datasources that names no section stores the datasources it receives. */
    @Test
    fun aDatasourcesRefreshWithoutASectionStoresWhatItReceives() {
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        DemoApp.logIn(context)
        // A DATASOURCES refresh with no section named is the case under test.
        val refresh = load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK, DataDescrEnum.DATASOURCES) }
        assertEquals(refresh.message, Status.SUCCESS, refresh.status)
        // The app's own Realm, configured from the app config, not the default one.
        val realm = Realm.getInstance(GalnovioCoreDBRepo.realmConfiguration(Injection.requireAppConfig()))
        // Only the datasource the back-end sends, id 801, is stored.
        assertEquals(listOf(801L), realm.where(ResourceDS::class.java).findAll().map { it.id })
        realm.close()
    }

    /**
     * Event-bus subscriber that records the app id of each config change it receives while
     * registered.
     */
    class Announcements {
        val appIds = mutableListOf<Long>()

        @Subscribe
        fun onEvent(event: ConfigChangeMessage) {
            appIds += event.sessionMessage.appId
        }
    }

    /** Once the app is cleaned and set up anew, an app change is announced once, by the new auth repository alone. */
    @Test
    fun anAppChangeAfterACleanAndANewSetUpIsAnnouncedOnce() {
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        // A clean between two set-ups of the same app: any repository of the first set-up still
        // subscribed would announce the change a second time.
        EventManager.postEvent(CleanAppMessage())
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        val announcements = Announcements()
        EventManager.registerComponent(announcements)
        // The list is read right after the post, so the check relies on the event being delivered
        // during postChangeApp.
        EventManager.postChangeApp(1, 1, "demo-secret", Injection.requireAppConfig().basePath!!)
        EventManager.unregisterComponent(announcements)
        // Exactly one announcement, for app 1.
        assertEquals(listOf(1L), announcements.appIds)
    }

    /**
     * Event-bus subscriber that counts the finish messages posted while it is registered.
     */
    class Finishes {
        var count = 0

        @Subscribe
        fun onEvent(event: FinishEventProcessMessage) {
            count++
        }
    }

    /** Once the app is cleaned and set up anew, a disconnect is finished once, by the new core repository alone. */
    @Test
    fun aDisconnectAfterACleanAndANewSetUpIsFinishedOnce() {
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        EventManager.postEvent(CleanAppMessage())
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        val finishes = Finishes()
        EventManager.registerComponent(finishes)
        // One disconnect must end in exactly one finish message, not one per set-up.
        EventManager.postEvent(UserDisconnectMessage(1))
        EventManager.unregisterComponent(finishes)
        assertEquals(1, finishes.count)
    }

    @Test
    fun resourcesDataServerRefreshesAnExpiredToken() {
        // The back-end is restarted with a token lifetime of 1, which the 1100 ms sleep below
        // outlasts.
        BackendStandIn.stop()
        System.setProperty("galnovio.backend.tokenTtl", "1")
        // start returns the base URL that the datasources below point at.
        base = BackendStandIn.start(0)
        val config = Injection.providePlayerConfig(context, "prod", "secret")
        // A resources datasource on this back-end with its own id and secret key; each repository
        // gets a distinct id.
        fun ds(id: Long, secret: String) = ResourceDS().apply {
            this.id = id
            urlMS = base
            apiKey = "resources-key"
            secretKey = secret
        }
        val refused = ResourcesRepo.init(context, config, ds(1, "wrong"))
        // A wrong secret key must make the forced fetch fail.
        assertEquals(Status.ERROR, load { refused.getResources(forceRefresh = true) }.status)

        val repo = ResourcesRepo.init(context, config, ds(2, "resources-secret"))
        val first = load { repo.getResources(forceRefresh = true, withChild = true) }
        assertEquals(first.message, Status.SUCCESS, first.status)
        // res-hq must be among the resources fetched with their children.
        assertTrue(first.data!!.any { it.id == "res-hq" })
        // The stored token has expired: the client refreshes it on the 401 and asks again.
        Thread.sleep(1100)
        val second = load { repo.getResources(forceRefresh = true, withChild = true) }
        assertEquals(Status.SUCCESS, second.status)
        // The retried fetch returns the same resource ids, in the same order, as the first one.
        assertEquals(first.data!!.map { it.id }, second.data!!.map { it.id })
    }
}
