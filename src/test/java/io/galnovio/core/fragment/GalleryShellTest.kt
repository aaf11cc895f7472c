package io.galnovio.core.fragment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.View
import android.view.MotionEvent
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.galnovio.core.R
import io.galnovio.core.activity.PDFFullScreenActivity
import io.galnovio.core.activity.ZoomableContentActivity
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.row
import io.galnovio.core.fragment.ShellSession.shown
import io.galnovio.core.fragment.ShellSession.tapInMenu
import es.voghdev.pdfviewpager.library.PDFViewPager
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.views
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.core.fragment.mediadetail.GalleryFullScreenFragment
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The gallery section in the main shell: an item is shared, a picture opens in full screen, a tap there zooms it, the PDF opens in its viewer. */
@RunWith(RobolectricTestRunner::class)
class GalleryShellTest : WithBackEnd() {

    @Test
    fun aPictureOpensInFullScreenAndThePdfInItsViewer() {
        val app = RuntimeEnvironment.getApplication()
        val shell = openShell()
        tapInMenu(shell, 14)
        waitFor("the gallery") { "Header picture" in texts(content(shell)) }
        // Sharing an item: with no app that shares, the user is told so; with one, it is offered.
        val share = { row(content(shell), "Header picture").requireViewById<View>(R.id.ll_item_gallery_share).performClick() }
        share()
        waitFor("the no-app message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.share_no_apps) }
        val sharer = ComponentName("com.example.share", "com.example.share.ShareActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(sharer)
        shadowOf(app.packageManager).addIntentFilterForActivity(sharer, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain"); addDataType("image/jpeg") })
        share()
        assertShared("Header picture")
        row(content(shell), "Header picture").performClick()
        val full = next() as FragmentActivity
        waitFor("the full screen") { shown(full) is GalleryFullScreenFragment && "Header picture" in texts(full.window.decorView) }
        full.requireViewById<View>(R.id.rlDetailGalleryShare).performClick()
        assertShared("Header picture")
        // A tap on the picture zooms it.
        val pager = full.requireViewById<ViewPager>(R.id.vpDetailGallery)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) pager.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0))
        waitFor("the zoom") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == ZoomableContentActivity::class.java.name }
        val zoom = next().requireViewById<ImageView>(R.id.im_zoomable)
        waitFor("the zoomed picture") { zoom.isShown && zoom.drawable != null }
        // Its bar wires no back arrow, burger or account button, so it shows none.
        assertTrue(listOf(R.id.buttonBack, R.id.buttonHome, R.id.buttonAuthent).none { zoom.rootView.requireViewById<View>(it).isShown })

        val list = row(content(shell), "Header picture").parent as RecyclerView
        list.scrollToPosition(1)
        waitFor("the PDF's row") { "Visitor guide" in texts(list) }
        row(list, "Visitor guide").performClick()
        val pdf = next()
        assertTrue(pdf is PDFFullScreenActivity)
        // Its file downloaded, the viewer shows it (its pages are drawn by the platform's PdfRenderer, native code that the host lacks).
        waitFor("the PDF's viewer") { views(pdf.window.decorView).any { it is PDFViewPager && it.isShown } }
    }

    /** The next chooser started (the screens started before it left aside) shares the item's title as text. */
    private fun assertShared(title: String) {
        var chooser: Intent? = null
        waitFor("the chooser") {
            chooser = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        val target = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, target.action)
        assertTrue(target.getStringExtra(Intent.EXTRA_TEXT), target.getStringExtra(Intent.EXTRA_TEXT)!!.contains(title))
    }
}
