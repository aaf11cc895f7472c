/*
 * Runs AgendaListViewModel against a bare AgendaListContract.View that only records what it is
 * given: the slot list and the stats. One test expects the slots of section 23's calendar. The
 * other passes a section with no planner config and expects CONFIG_ERROR.
 */
package io.galnovio.planner

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import io.galnovio.ds.planner.common.Slot
import io.galnovio.planner.view.template.agenda.AgendaListContract
import io.galnovio.planner.view.template.agenda.AgendaListViewModel
import io.galnovio.test.DemoApp.until
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The agenda of the planner section (its Training calendar). */
@RunWith(RobolectricTestRunner::class)
class PlannerAgendaTest : PlannerScreenTest() {

    private class AgendaScreen(section: Long = 23) : AgendaListContract.View {
        /**
         * Already RESUMED when built and returned by getLifecycle, so the screen counts as on show
         * throughout.
         */
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val viewModel = AgendaListViewModel(section)
        override val isActive = true
        override val requireContext: Context get() = RuntimeEnvironment.getApplication()
        /**
         * Null until the view model pushes slots or stats, which the tests poll for.
         */
        var shown: List<Slot>? = null
        var state: AgendaListContract.Stats? = null
        override fun getLifecycle(): Lifecycle = registry
        override fun updateListTimeslot(tsList: List<Slot>) { shown = tsList }
        override fun setStats(it: AgendaListContract.Stats) { state = it }
    }

    @Test
    fun agendaListsTheSlotsOfTheSectionsCalendar() {
        val screen = AgendaScreen()
        // The screen is registered as an observer before the refresh starts the load.
        screen.viewModel.addObserver(screen)
        screen.viewModel.refreshContent(screen)
        // Keeps polling while the list is absent or empty.
        assertTrue(until { screen.shown?.isNotEmpty() == true })
        val titles = screen.shown!!.map { it.title }
        // The section's calendar only (the team meeting is in another one).
        assertTrue(titles.containsAll(listOf("Kick-off", "Workshop")) && "Weekly meeting" !in titles)
    }

    @Test
    fun agendaOfASectionWithoutPlannerEndsItsLoadingWithTheConfigError() {
        // The app has no section -1, so no planner config.
        val screen = AgendaScreen(-1)
        screen.viewModel.addObserver(screen)
        screen.viewModel.refreshContent(screen)
        // Waits for the load to end with the config error.
        assertTrue(until { screen.state == AgendaListContract.Stats.CONFIG_ERROR })
    }
}
