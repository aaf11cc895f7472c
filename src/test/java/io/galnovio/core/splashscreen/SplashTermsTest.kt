package io.galnovio.core.splashscreen

import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.app.view.web.ScrollViewExt
import io.galnovio.core.fragment.ShellSession.catalogue
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.player.R
import io.galnovio.test.DemoApp.views
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** The splash's terms of use, which the user accepts once shown in full. */
@RunWith(RobolectricTestRunner::class)
class SplashTermsTest : WithBackEnd() {

    @Test
    fun termsShorterThanTheirDialogCanBeAccepted() {
        catalogue().requireViewById<RecyclerView>(R.id.rvListAppContent).getChildAt(0).performClick()
        next()
        waitFor("the terms of use") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val terms = ShadowAlertDialog.getLatestAlertDialog()
        // On a phone the scroll view fills the dialog's panel, taller than these few lines: nothing to scroll.
        views(terms.window!!.decorView).filterIsInstance<ScrollViewExt>().single().minimumHeight = 2000
        waitFor("the accept button enabled") { terms.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled }
    }
}
