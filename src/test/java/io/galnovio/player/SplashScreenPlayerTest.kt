/*
 * Launches SplashScreenPlayer through Robolectric's full create, start and resume setup under a
 * plain Application, and checks that the first child of the window's content frame is a
 * ConstraintLayout, the root that setContentView put there.
 */
package io.galnovio.player

import android.app.Application
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashScreenPlayerTest {

    @Test
    fun showsItsLayout() {
        val activity = Robolectric.buildActivity(SplashScreenPlayer::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        assertTrue(content.getChildAt(0) is ConstraintLayout)
    }
}
