package io.galnovio.safety

import android.app.Application
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import io.galnovio.safety.model.Question
import io.galnovio.safety.repository.SafetyRepoImpl
import io.galnovio.safety.repository.db.Migration
import io.galnovio.safety.repository.db.SafetyDBSchema
import io.galnovio.safety.repository.network.CBResultWS
import io.galnovio.safety.repository.network.response.BaseResponse
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.until
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The SAFETY_ABROAD module of the demo app, logged in, against the back-end stand-in's crisis server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafetyModuleTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()


    @Before
    fun start() {
        DemoApp.startBackEnd()
        DemoApp.initData(context)
        DemoApp.logIn(context)
    }

    @After
    fun stop() {
        DemoApp.stopBackEnd()
    }

    /**
     * The detail is appended as it is, so a query string after the action name reaches the module
     * unchanged.
     */
    private fun action(detail: String) = "gamo://MS/SAFETY_ABROAD/$detail"

    @Test
    fun theCrisisQuestionIsFetchedOnceShownAndAnswered() {
        // A detail holding only apiKey and idCrise gives no screen, unlike the action that
        // ModuleActionManager builds further down.
        assertNull(ModuleManager.getScreenForAction("SAFETY_ABROAD", action("ACTION_SHOW_MODAL?apiKey=safety-key&idCrise=crisis-1")))

        // single() fails the test unless exactly one config matches the key.
        val config = SafetyModule.getConfig(context, "safety-key").single()
        val sources = mutableListOf<Int>()
        // Successes record the response's source and failures record their error code, so a
        // failure shows up in the list in place of the expected sources.
        val callback = object : CBResultWS<BaseResponse<Question>> {
            override fun onSuccess(response: BaseResponse<Question>) {
                sources += response.source
            }

            override fun onError(code: Int, message: String) {
                sources += code
            }
        }
        // Clearing first keeps a cache left over from earlier from answering the first read, which
        // must come from the web service.
        SafetyRepoImpl().clear(context, config)
        SafetyRepoImpl().getQuestion(context, config, "crisis-1", "q-safe", callback)
        // The second read waits for the first one's answer so that it finds the saved question. If
        // until gives up after 20 s, the list assertion reports the shortfall.
        until { sources.size == 1 }
        SafetyRepoImpl().getQuestion(context, config, "crisis-1", "q-safe", callback)
        // The check comes straight after the second read with no wait, so the cached answer must
        // reach the callback before getQuestion returns.
        assertEquals(listOf(BaseResponse.SRC_WS, BaseResponse.SRC_CACHE), sources)
        // Neither these reads nor reading the stored actions leaves a Realm of the repository open.
        SafetyRepoImpl().getPersistantActions(context, config)
        // Realm hands out one reference-counted instance per thread and configuration. So close
        // sets isClosed only if no other instance of this file is left open on the thread, and
        // that requires this configuration to equal the repository's.
        val realm = Realm.getInstance(RealmConfiguration.Builder().name("safety_${config.idDS}_${config.apiKey}").schemaVersion(1)
            .deleteRealmIfMigrationNeeded().migration(Migration()).modules(SafetyDBSchema()).build())
        realm.close()
        assertTrue("a Realm of the safety repository is still open", realm.isClosed)

        val screen = ModuleManager.getScreenForAction("SAFETY_ABROAD",
            action(ModuleActionManager.getShowModalAction("safety-key", "crisis-1", "q-safe")))!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val answers = activity.findViewById<LinearLayout>(R.id.llSafetyModalAnswer)!!
        fun labels() = (0 until answers.childCount).mapNotNull { (answers.getChildAt(it) as? TextView)?.text?.toString() }
        // The answers are added after the question loads, so this waits for both labels.
        until { labels().size == 2 }

        assertEquals("Safety check", activity.findViewById<TextView>(R.id.tvSafetyModalTitle)!!.text.toString())
        assertEquals("Are you safe?", activity.findViewById<TextView>(R.id.tvSafetyModalQuestion)!!.text.toString())
        assertEquals(listOf("I am safe", "I need help"), labels())

        (0 until answers.childCount).map { answers.getChildAt(it) }.first { (it as? TextView)?.text == "I am safe" }.performClick()
        assertTrue(activity.isFinishing)
    }
}
