/*
 * Hands the planner's fragments and preview views their font handler, database access, analytics
 * logger and core repository, all taken from one DataProviderModuleDependencies object. A caller
 * gets a Builder from builder(), sets both context and appDependencies, then calls build(). Each
 * public inject overload passes its argument to a private helper. That helper reads the needed
 * values from the dependencies object and writes them through the matching static MembersInjector
 * setters.
 */
package io.galnovio.planner.di;

import android.content.Context;

import dagger.internal.Preconditions;

import io.galnovio.dataprovider.di.DataProviderModuleDependencies;
import io.galnovio.planner.view.booking.BookingDetailFragment;
import io.galnovio.planner.view.booking.BookingDetailFragment_MembersInjector;
import io.galnovio.planner.view.detail.TimeSlotDetailFragment;
import io.galnovio.planner.view.detail.TimeSlotDetailFragment_MembersInjector;
import io.galnovio.planner.view.participants.ListParticipantFragment;
import io.galnovio.planner.view.participants.ListParticipantFragment_MembersInjector;
import io.galnovio.planner.view.preview.AgendaPreviewLayout;
import io.galnovio.planner.view.preview.AgendaPreviewLayout_MembersInjector;
import io.galnovio.planner.view.preview.PlannerPreviewView;
import io.galnovio.planner.view.preview.PlannerPreviewView_MembersInjector;
import io.galnovio.planner.view.template.agenda.AgendaListFragment;
import io.galnovio.planner.view.template.agenda.AgendaListFragment_MembersInjector;
import io.galnovio.planner.view.template.roombooking.RoomBookingFragment;
import io.galnovio.planner.view.template.roombooking.RoomBookingFragment_MembersInjector;
import io.galnovio.planner.view.template.timeline.TimelineFragment;
import io.galnovio.planner.view.template.timeline.TimelineFragment_MembersInjector;

public final class DaggerPlannerComponent implements PlannerComponent {
  /**
   * The only source of injected values, set once in the constructor. Each inject call asks it
   * again for every value, because this component keeps no copies of its own.
   */
  private final DataProviderModuleDependencies dataProviderModuleDependencies;

  /**
   * The constructor is private, so instances come only from Builder.build, after both builder
   * inputs have been checked.
   */
  private DaggerPlannerComponent(DataProviderModuleDependencies dataProviderModuleDependenciesParam, Context contextParam) {
    this.dataProviderModuleDependencies = dataProviderModuleDependenciesParam;


  }

  /**
   * Returns a new Builder on each call, so separate builders share no state.
   */
  public static PlannerComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Java picks the overload from the argument's static type, so a fragment must be passed as its
   * own class to reach the right helper.
   */
  @Override
  public void inject(BookingDetailFragment bookingDetailFragment) {
    injectBookingDetailFragment(bookingDetailFragment);
  }

  @Override
  public void inject(RoomBookingFragment roomBookingFragment) {
    injectRoomBookingFragment(roomBookingFragment);
  }

  @Override
  public void inject(AgendaListFragment agendaListFragment) {
    injectAgendaListFragment(agendaListFragment);
  }

  @Override
  public void inject(TimelineFragment timelineFragment) {
    injectTimelineFragment(timelineFragment);
  }

  @Override
  public void inject(TimeSlotDetailFragment timelineFragment) {
    injectTimeSlotDetailFragment(timelineFragment);
  }

  @Override
  public void inject(ListParticipantFragment timelineFragment) {
    injectListParticipantFragment(timelineFragment);
  }

  @Override
  public void inject(AgendaPreviewLayout agendaPreviewLayout) {
    injectAgendaPreviewLayout(agendaPreviewLayout);
  }

  @Override
  public void inject(PlannerPreviewView plannerPreviewView) {
    injectPlannerPreviewView(plannerPreviewView);
  }

  /**
   * Each helper passes every dependency value through checkNotNullFromComponent, which throws
   * NullPointerException if the accessor returned null. If one throws partway, the fields set
   * before it stay set. The same instance is returned.
   */
  private BookingDetailFragment injectBookingDetailFragment(BookingDetailFragment instance) {
    BookingDetailFragment_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    BookingDetailFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    return instance;
  }

  /**
   * RoomBookingFragment takes three values, and its analytics logger comes from the dependencies'
   * analytics accessor.
   */
  private RoomBookingFragment injectRoomBookingFragment(RoomBookingFragment instance) {
    RoomBookingFragment_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    RoomBookingFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    RoomBookingFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    return instance;
  }

  /**
   * This order differs from the other helpers, but the fields don't depend on each other, so order
   * matters only when an accessor throws.
   */
  private AgendaListFragment injectAgendaListFragment(AgendaListFragment instance) {
    AgendaListFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    AgendaListFragment_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    AgendaListFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    return instance;
  }

  private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
    TimelineFragment_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    TimelineFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    TimelineFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    return instance;
  }

  /**
   * TimeSlotDetailFragment receives no font handler, only database access and the analytics
   * logger.
   */
  private TimeSlotDetailFragment injectTimeSlotDetailFragment(TimeSlotDetailFragment instance) {
    TimeSlotDetailFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    TimeSlotDetailFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    return instance;
  }

  /**
   * This is the only helper here that also reads galnovioCoreRepository() from the dependencies.
   */
  private ListParticipantFragment injectListParticipantFragment(ListParticipantFragment instance) {
    ListParticipantFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    ListParticipantFragment_MembersInjector.injectGalnovioCoreRepository(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.galnovioCoreRepository()));
    ListParticipantFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    return instance;
  }

  private AgendaPreviewLayout injectAgendaPreviewLayout(AgendaPreviewLayout instance) {
    AgendaPreviewLayout_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    AgendaPreviewLayout_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    return instance;
  }

  private PlannerPreviewView injectPlannerPreviewView(PlannerPreviewView instance) {
    PlannerPreviewView_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    // This setter is named injectDataAccess, but it receives the same databaseAccess() value the
    // other helpers use.
    PlannerPreviewView_MembersInjector.injectDataAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    return instance;
  }

  /**
   * Holds the two required inputs until build. Each setter returns this, so the calls can be
   * chained in any order.
   */
  private static final class Builder implements PlannerComponent.Builder {
    private Context context;

    private DataProviderModuleDependencies dataProviderModuleDependencies;

    @Override
    public Builder context(Context context) {
      // checkNotNull throws NullPointerException at once on a null argument, so build never sees
      // an explicitly passed null.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder appDependencies(DataProviderModuleDependencies appDependencies) {
      this.dataProviderModuleDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    @Override
    public PlannerComponent build() {
      // checkBuilderRequirement throws IllegalStateException, naming the class, when its setter
      // was never called. For example, builder().context(ctx).build() passes this line and fails
      // on the next one.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(dataProviderModuleDependencies, DataProviderModuleDependencies.class);
      // The dependencies come first and the context second, matching the private constructor's
      // parameter order.
      return new DaggerPlannerComponent(dataProviderModuleDependencies, context);
    }
  }
}
