package io.galnovio.core.fragment

import android.os.SystemClock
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
import io.galnovio.core.fragment.ShellSession.started
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.core.fragment.mediadetail.GalleryFullScreenFragment
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gallery section in the main shell: a picture opens in full screen, a tap there zooms it, the PDF opens in its viewer. */
@RunWith(RobolectricTestRunner::class)
class GalleryShellTest : WithBackEnd() {

    @Test
    fun aPictureOpensInFullScreenAndThePdfInItsViewer() {
        val shell = openShell()
        tapInMenu(shell, 14)
        waitFor("the gallery") { "Header picture" in texts(content(shell)) }
        row(content(shell), "Header picture").performClick()
        val full = next() as FragmentActivity
        waitFor("the full screen") { shown(full) is GalleryFullScreenFragment && "Header picture" in texts(full.window.decorView) }
        // A tap on the picture zooms it.
        val pager = full.requireViewById<ViewPager>(R.id.vpDetailGallery)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) pager.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0))
        waitFor("the zoom") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == ZoomableContentActivity::class.java.name }
        val zoom = next().requireViewById<ImageView>(R.id.im_zoomable)
        waitFor("the zoomed picture") { zoom.isShown && zoom.drawable != null }

        val list = row(content(shell), "Header picture").parent as RecyclerView
        list.scrollToPosition(1)
        waitFor("the PDF's row") { "Visitor guide" in texts(list) }
        row(list, "Visitor guide").performClick()
        assertEquals(PDFFullScreenActivity::class.java.name, started().component!!.className)
    }
}
