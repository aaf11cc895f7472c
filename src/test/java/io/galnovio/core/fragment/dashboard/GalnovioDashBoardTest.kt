package io.galnovio.core.fragment.dashboard

import android.app.Application
import io.galnovio.core.app.DeepLinkingManager
import io.galnovio.core.base.BaseFragment
import io.galnovio.core.fragment.dashboard.flow.FlowFragment
import io.galnovio.core.fragment.dashboard.sway.SwayDashFragment
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.exception.MalformedAppException
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalnovioDashBoardTest {

    private var nextId = 9100L

    private fun store(type: SectionTypeEnum, template: String?): Section {
        val section = Section().apply { id = nextId++; setType(type); templateType = template }
        Injection.provideQuickDataAccess().realm.executeTransaction { it.copyToRealmOrUpdate(section) }
        return section
    }

    @Test
    fun theRouterOpensTheDashboardOfTheSectionTemplate() {
        val context = RuntimeEnvironment.getApplication()
        Realm.init(context)
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        val open = { template: String? ->
            val section = store(SectionTypeEnum.DASHBOARD, template)
            DeepLinkingManager.getFragment(section).also {
                assertEquals(section.id, it.arguments?.getLong(BaseFragment.PARAM_ID_SECTION))
            }
        }

        assertTrue(open("FLOW") is FlowFragment)
        assertTrue(open("HONEYCOMB") is HoneycombDashFragment)
        assertTrue(open("TAB_CONTAINER") is TabContainerDashFragment)
        assertTrue(open("SWAY") is SwayDashFragment)
        assertTrue(open("TILES") is DashboardFragment)
        assertTrue(open(null) is DashboardFragment)

        // A section that is no dashboard, or an unknown id, gets no dashboard.
        val generic = store(SectionTypeEnum.GENERICS, null)
        assertThrows(MalformedAppException::class.java) { GalnovioDashBoard.getFragment(generic.id) }
        assertThrows(MalformedAppException::class.java) { GalnovioDashBoard.getFragment(nextId + 50) }
    }
}
