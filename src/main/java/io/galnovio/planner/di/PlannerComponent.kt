/*
 * Dagger component that injects dependencies into the planner's preview views and fragments. Its
 * bindings come from a DataProviderModuleDependencies instance and a Context, both supplied
 * through the builder before build.
 */
package io.galnovio.planner.di

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.planner.view.booking.BookingDetailFragment
import io.galnovio.planner.view.detail.TimeSlotDetailFragment
import io.galnovio.planner.view.participants.ListParticipantFragment
import io.galnovio.planner.view.preview.AgendaPreviewLayout
import io.galnovio.planner.view.preview.PlannerPreviewView
import io.galnovio.planner.view.template.agenda.AgendaListFragment
import io.galnovio.planner.view.template.roombooking.RoomBookingFragment
import io.galnovio.planner.view.template.timeline.TimelineFragment

@Component(dependencies = [DataProviderModuleDependencies::class])
interface PlannerComponent {

    fun inject(view: AgendaPreviewLayout)
    fun inject(view: PlannerPreviewView)
    fun inject(timelineFragment: TimeSlotDetailFragment)
    fun inject(timelineFragment: TimelineFragment)
    fun inject(agendaListFragment: AgendaListFragment)
    fun inject(roomBookingFragment: RoomBookingFragment)
    fun inject(timelineFragment: ListParticipantFragment)
    fun inject(bookingDetailFragment: BookingDetailFragment)



    @Component.Builder
    interface Builder {
        fun build(): PlannerComponent

        // A component dependency: Dagger requires it to be set before build, otherwise build
        // throws IllegalStateException.
        fun appDependencies(component : DataProviderModuleDependencies) : Builder

        // @BindsInstance makes this Context injectable into every class listed above.
        fun context(@BindsInstance context: Context) : Builder
    }
}
