package io.galnovio.planner

import android.content.Context
import io.galnovio.planner.PlannerSession.handed
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A planner screen test: a tall screen under the module screens' host, the app's session open, nothing handed yet. */
@Config(application = ScreenHostApp::class, qualifiers = "w400dp-h2000dp")
abstract class PlannerScreenTest {

    protected val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun openSession() {
        PlannerSession.open(context)
        handed.clear()
    }
}
