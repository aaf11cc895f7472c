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

    private class AgendaScreen : AgendaListContract.View {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val viewModel = AgendaListViewModel(23)
        override val isActive = true
        override val requireContext: Context get() = RuntimeEnvironment.getApplication()
        var shown: List<Slot>? = null
        override fun getLifecycle(): Lifecycle = registry
        override fun updateListTimeslot(tsList: List<Slot>) { shown = tsList }
        override fun setStats(it: AgendaListContract.Stats) {}
    }

    @Test
    fun agendaListsTheSlotsOfTheSectionsCalendar() {
        val screen = AgendaScreen()
        screen.viewModel.addObserver(screen)
        screen.viewModel.refreshContent(screen)
        assertTrue(until { screen.shown?.isNotEmpty() == true })
        val titles = screen.shown!!.map { it.title }
        // The section's calendar only (the team meeting is in another one).
        assertTrue(titles.containsAll(listOf("Kick-off", "Workshop")) && "Weekly meeting" !in titles)
    }
}
