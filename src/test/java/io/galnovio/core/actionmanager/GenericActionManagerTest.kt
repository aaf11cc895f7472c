/*
 * Starts in-app and outside links through GenericActionManager.startAction with app id 5 and
 * project id 9. In-app links are checked as DeepLinkingMessage events caught on the EventManager
 * bus. Links that leave the app, and the user screen, are checked as intents recorded by
 * Robolectric's shadow application.
 */
package io.galnovio.core.actionmanager

import android.app.Application
import android.content.Intent
import android.net.Uri
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.DeepLinkingMessage
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import splitties.init.injectAsAppCtx

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenericActionManagerTest {

    class DeepLinks {
        val received = ArrayList<DeepLinkingMessage>()

        @Subscribe
        fun onEvent(event: DeepLinkingMessage) {
            received.add(event)
        }
    }

    /**
     * Built and registered anew for each test instance; stop unregisters it after each test, so no
     * subscriber lingers on the bus.
     */
    private val links = DeepLinks().also { EventManager.registerComponent(it) }
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = EventManager.unregisterComponent(links)

    private fun start(action: String) = GenericActionManager.startAction(app, 5L, 9L, action)

    @Test
    fun aSectionLinkOpensTheSectionWithItsContentAndArguments() {
        start("gamo://section/12/7")
        start("gamo://section/12/news-3?lang=fr")

        // Needs at least two messages and takes the first two, in the order of the starts above.
        val (numeric, text) = links.received
        assertEquals(12L, numeric.sectionId)
        assertEquals(5L, numeric.appId)
        assertEquals(9L, numeric.projectId)
        // A numeric detail part fills detailId with isStrId false. A text part such as news-3
        // fills detailMSId with isStrId true, and the query lands in args.
        assertFalse(numeric.isStrId)
        assertEquals(7L, numeric.detailId)
        assertTrue(text.isStrId)
        assertEquals("news-3", text.detailMSId)
        assertEquals("fr", text.args?.getString("lang"))
    }

    @Test
    fun aMeetMeLinkHandsItsRequestUserAndTimeToItsSection() {
        // Query values arrive as strings, with %20 decoded to a space.
        start("gamo://MeetMe?fromIdSection=12&requestId=34&user=Ann%20Lee&time=30")

        val meetMe = links.received.single()
        assertEquals(12L, meetMe.sectionId)
        assertEquals("34", meetMe.args?.getString("requestId"))
        assertEquals("Ann Lee", meetMe.args?.getString("user"))
        assertEquals("30", meetMe.args?.getString("time"))
    }

    @Test
    fun webLinksPhoneNumbersAndUnknownActionsLeaveTheApp() {
        val shadow = shadowOf(app)
        start("www.example.org/page")
        val web = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(Uri.parse("http://www.example.org/page"), web.data)
        start("tel:0102030405")
        val dial = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:0102030405"), dial.data)
        start("gamo://nothingKnown")
        // An unknown gamo action still starts an outside activity, carrying the link unchanged.
        assertEquals(Uri.parse("gamo://nothingKnown"), shadow.nextStartedActivity.data)
        assertTrue(links.received.isEmpty())
    }

    @Test
    fun linksWithoutTheirIdsOrWithAnUnknownSyncAreRejected() {
        start("gamo://section/news")
        start("gamo://plan")
        start("gamo://sync/nothingKnown")
        start("gamo://sync/datasources/rss")
        start("gamo://section/12")
        // Of the five links, only the section link with its id posts a message.
        assertEquals(listOf(12L), links.received.map { it.sectionId })
    }

    @Test
    fun aUserLinkWithATextIdOrAnUnreadableUserStillOpensTheUserScreen() {
        // App Startup's provider does it on a device.
        app.injectAsAppCtx()
        val shadow = shadowOf(app)
        start("gamo://showuser?userId=102&fromIdSection=people")
        val user = shadow.nextStartedActivity.extras!!
        assertEquals(102L, user.getLong("detailLongId"))
        // The text section id people is not read as a number, so sectionId comes out as -1.
        assertEquals(-1L, user.getLong("sectionId"))
        start("gamo://showuser?user=aGVsbG8")
        assertNull(shadow.nextStartedActivity.extras!!.get("argumentsBundle"))
    }

    @Test
    fun aLinkNoInstalledAppOpensIsLeftAlone() {
        // Robolectric then throws ActivityNotFoundException for intents that no activity resolves.
        // The count shows that the section link after the market link still posts its message.
        shadowOf(app).checkActivities(true)
        start("market://details?id=io.galnovio.demo")
        start("gamo://section/12")
        assertEquals(1, links.received.size)
    }
}
