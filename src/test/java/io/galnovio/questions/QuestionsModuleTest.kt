package io.galnovio.questions

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.galnovio.app.fragment.ms.MSContainerActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.questions.repository.QuestionsRepository
import io.galnovio.questions.repository.ws.QuestionsWebServices
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.load
import io.galnovio.test.DemoApp.until
import io.galnovio.test.DemoApp.views
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The survey popup's job, under the app's own application: the module asks the stand-in for the
 * user's questions and opens each one; the popup fetches its question and posts the answer.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionsModuleTest : WithBackEnd() {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun theUsersQuestionsOpenInTheModuleScreenAndAreAnswered() {
        // The demo app opened in the player, as its splash does: the module manager starts the module.
        DemoApp.openApp(RuntimeEnvironment.getApplication())
        val shadow = shadowOf(RuntimeEnvironment.getApplication())
        val opened = HashMap<String, Intent>()
        until {
            shadow.nextStartedActivity?.takeIf { it.component?.className == MSContainerActivity::class.java.name }?.let {
                opened[it.getStringExtra("PARAM_ACTION")!!] = it
            }
            opened.size == 2
        }
        assertEquals(listOf("gamo://MS/QUESTIONS/questions-key/q-nps", "gamo://MS/QUESTIONS/questions-key/q-topics"), opened.keys.sorted())

        val popup = Robolectric.buildActivity(MSContainerActivity::class.java, opened["gamo://MS/QUESTIONS/questions-key/q-nps"]).setup().get()
        val answer = { views(popup.window.decorView).firstOrNull { it is TextView && it.text.toString() == "5" } }
        until { answer() != null }
        assertTrue(views(popup.window.decorView).any { it is TextView && it.text.toString() == "How likely are you to recommend this app?" })
        answer()!!.performClick()
        until { popup.isFinishing }
        assertEquals("Merci pour votre réponse", ShadowToast.getTextOfLatestToast())
        // The stand-in keeps the answer: the user's questions now leave it out.
        val ds = Injection.provideQuickDataAccess().getGenericDS(QuestionsModule.MODULE_NAME)!!.first()
        val left = load { QuestionsRepository(QuestionsWebServices(ds.urlMS)).getQuestions("Galnovio " + Injection.requireAppConfig().tokenJwt, ds) }
        assertEquals(listOf("q-topics"), left.data!!.map { it.id })
    }

    @Test
    fun aQuestionsActionWithoutItsQuestionGivesNoScreen() {
        assertNull(QuestionsActionManager().getScreenForAction("QUESTIONS", "gamo://MS/QUESTIONS/questions-key"))
    }
}
