/*
 * Base for the dashboard fragments: getFragment checks that an id names a dashboard section and
 * picks the subclass from its template type, and every subclass must accept a section-change
 * listener.
 */
package com.galnovio.app.fragment.dashboard;

import com.galnovio.app.exception.MalformedAppException;
import com.galnovio.app.fragment.BaseFragment;
import com.galnovio.app.fragment.dashboard.flow.FlowDashFragment;
import com.galnovio.app.fragment.dashboard.sway.SwayDashFragment;
import com.galnovio.dataprovider.DataHelper;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.utils.datatype.SectionTypeEnum;
import com.galnovio.utils.datatype.TemplateTypeEnum;

public abstract class GamoDashBoard extends BaseFragment {

    /**
     * Throws MalformedAppException when no dashboard section has this id or its type is not
     * DASHBOARD. HONEYCOMB, TAB_CONTAINER, FLOW and SWAY map to their own fragments, and any other
     * template falls back to DashboardFragment.
     */
    public static GamoDashBoard getFragment(long sectionId) {
        Section s = DataHelper.getSection(SectionTypeEnum.DASHBOARD, sectionId);
        if( s == null ) {
            throw new MalformedAppException("This section is not a dashboard id=" + sectionId);
        }

        String type = s.getType();

        if (!SectionTypeEnum.DASHBOARD.same(type)) {
            throw new MalformedAppException("Dashboard incorrect configuration type dashboard=" + type);
        }
        String dashTypeStr = s.getTemplateType();

        if(TemplateTypeEnum.HONEYCOMB.same(dashTypeStr)) {
            return HoneycombDashFragment.getFragment(sectionId);
        }
        else if(TemplateTypeEnum.TAB_CONTAINER.same(dashTypeStr)) {
            return TabContainerDashFragment.getFragment(sectionId);
        }
        else if(TemplateTypeEnum.FLOW.same(dashTypeStr)) {
            return FlowDashFragment.getFragment(sectionId);
        }
        else if(TemplateTypeEnum.SWAY.same(dashTypeStr)) {
            return SwayDashFragment.getFragment(sectionId);
        }

        return DashboardFragment.getFragment(sectionId);
    }

    @Override
    public boolean isSectionFragment() {
        return true;
    }

    /**
     * Callback receiving a section id; the dashboards shown here hand it to their quick-launch
     * components.
     */
    public interface ISectionChangeListener{
        void onSectionChanged(long sectionId);
    }

    public abstract void setSectionListener(ISectionChangeListener sectionChangeListener);
}
