/*
 * Turns a section id into the fragment that displays it as a dashboard. getFragment loads the
 * section from the quick-data store and throws MalformedAppException if the section is missing or
 * its type is not DASHBOARD. It then records an analytics view from the section's tags and picks a
 * concrete fragment by template type.
 */
package io.galnovio.core.fragment.dashboard

import io.galnovio.core.base.BaseFragment
import io.galnovio.core.fragment.dashboard.flow.FlowFragment
import io.galnovio.core.fragment.dashboard.sway.SwayDashFragment
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.TemplateTypeEnum
import io.galnovio.utils.exception.MalformedAppException

abstract class GalnovioDashBoard : BaseFragment() {

    /**
     * Optional callback that receives a section id; it stays null until a caller assigns it.
     */
    var sectionChangeListener: ((Long) -> Unit)? = null

    companion object {
        fun getFragment(sectionId: Long): GalnovioDashBoard {
            val section = Injection.provideQuickDataAccess().getSection(sectionId)
                ?: throw MalformedAppException("This section is not a dashboard id=$sectionId")
            if (!SectionTypeEnum.DASHBOARD.same(section.type)) {
                throw MalformedAppException("Dashboard incorrect configuration type dashboard=" + section.type!!)
            }

            val templateType = section.templateType

            // The same id is looked up again here, only to read analyticTags; if the section or
            // its tags are null, recordView receives null.
            val section1: Section? =
                Injection.provideQuickDataAccess().getSection(sectionId)
            val list = section1?.analyticTags
            AnalyticsUtils.recordView(list)

            // The template type is matched against each branch in order; a type matching none of
            // the four returns the plain DashboardFragment.
            return when {
               TemplateTypeEnum.HONEYCOMB.same(templateType) -> HoneycombDashFragment.getFragment(sectionId)
               TemplateTypeEnum.TAB_CONTAINER.same(templateType) ->
                    TabContainerDashFragment.getFragment(sectionId)
               TemplateTypeEnum.FLOW.same(templateType) -> FlowFragment.getFragment(sectionId)
               TemplateTypeEnum.SWAY.same(templateType) -> SwayDashFragment.getFragment(sectionId)

                else -> DashboardFragment.getFragment(sectionId)
            }

        }
    }
}
