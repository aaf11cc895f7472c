package io.galnovio.core.activity

import android.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.core.R
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** My account shows the signed-in user and saves an edited field to the back-end. */
@RunWith(RobolectricTestRunner::class)
class MyAccountTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheUserAndSavesAChange() {
        DemoApp.openApp(app)
        val account = Robolectric.buildActivity(MyAccountActivity::class.java, MyAccountActivity.getIntent(app)).setup().get()
        val name = account.requireViewById<TextView>(R.id.full_name_edit_text)
        waitFor { name.text.toString() == "Ulysse USER" }

        // Edit mode puts the first name third, after the mail and the last name.
        shadowOf(account).clickMenuItem(android.R.id.custom)
        val rows = account.requireViewById<RecyclerView>(R.id.recycler_view)
        ShadowLooper.idleMainLooper()
        rows.getChildAt(2).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (findEdit(dialog.window!!.decorView) ?: error("no field")).setText("Ursula")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(account).clickMenuItem(R.id.btMenuSave)
        waitFor { name.text.toString() == "Ursula USER" }
    }

    private fun findEdit(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }
}
