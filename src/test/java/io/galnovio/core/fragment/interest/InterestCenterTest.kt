/*
 * Checks that an interest picked and validated in the interest center is saved even when its
 * screen is destroyed before the save can run. The IO dispatcher is held busy on a latch while the
 * screen is validated and closed. The latch is then released, and the repository is polled until
 * the chosen row's subscription is true.
 */
package io.galnovio.core.fragment.interest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.core.R
import io.galnovio.core.activity.MyAccountActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The interest center saves the user's choices, which the screen leaves without waiting for. */
@RunWith(RobolectricTestRunner::class)
class InterestCenterTest : WithBackEnd() {

    @Test
    fun theInterestsChosenAreSavedWhenTheScreenIsLeftAtOnce() {
        val app = RuntimeEnvironment.getApplication()
        DemoApp.openApp(app)
        val screen = Robolectric.buildActivity(MyAccountActivity::class.java, MyAccountActivity.getIntentInterestCenter(app)).setup()
        val rows = screen.get().requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the interests") { rows.childCount == 2 }
        // The user also picks "Events" and validates; the screen is gone before the busy device sends the save.
        rows.findViewWithTag<View>(2L).performClick()
        val busy = CountDownLatch(1)
        // Each coroutine parks an IO thread on the latch, and 64 of them fill the IO dispatcher's
        // default limit on machines with at most 64 cores. Any save sent there waits until
        // countDown.
        repeat(64) { GlobalScope.launch(Dispatchers.IO) { busy.await() } }
        screen.get().requireViewById<View>(R.id.validateButton).performClick()
        // The screen is paused, stopped and destroyed right after the click, while the save is
        // still held back.
        screen.pause().stop().destroy()
        busy.countDown()
        waitFor("the choice saved") {
            // single throws if id 2 is missing or appears twice, so the poll keeps failing until
            // exactly one such row exists.
            DemoApp.load { Injection.provideGalnovioCoreRepository().getUserSubscription() }.data?.single { it.id == 2L }?.subscription == true
        }
    }
}
