/*
 * Picks the fragment that shows a section. A slot detail is shown when a calendar id and a
 * non-empty detail id are both given. Otherwise a list fragment is chosen by the section's
 * template type, read from the quick data access store.
 */
package io.galnovio.planner.view.template

import android.os.Bundle
import com.galnovio.utils.TextUtils
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.TemplateTypeEnum
import io.galnovio.planner.view.detail.TimeSlotDetailFragment
import io.galnovio.planner.view.template.agenda.AgendaListFragment
import io.galnovio.planner.view.template.roombooking.RoomBookingFragment
import io.galnovio.planner.view.template.timeline.TimelineFragment
import io.galnovio.utils.base.modules.ModuleBaseFragment

class TimelineRouter {

    companion object {
        fun getFragment(
            idSection: Long,
            calendarId: String?,
            detailId: String?,
            customArgs: Bundle?
        ): ModuleBaseFragment {
            // An empty detailId with a calendar id falls through to the section-based choice.
            if (detailId != null && calendarId != null && !TextUtils.isEmpty(detailId))
                return  TimeSlotDetailFragment.getFragment(idSection,calendarId,detailId,customArgs)

            else {
                val section = Injection.provideQuickDataAccess().getSection(idSection)
                // A missing section gives a null templateType, which matches neither enum value,
                // so the timeline fragment is the default.
                return if (TemplateTypeEnum.AGENDA.value == section?.templateType)
                    AgendaListFragment.getFragment(idSection, customArgs)
                else if (TemplateTypeEnum.ROOM_BOOKING.value == section?.templateType)
                    RoomBookingFragment.getFragment(idSection, customArgs)
                else
                    TimelineFragment.getFragment(idSection, customArgs)

            }


        }
    }
}
