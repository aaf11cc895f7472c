/*
 * Sets TimeSlotDetailFragment's databaseAccess and analyticsLogger fields. The planner component
 * calls the two static setters itself. An instance built through create pulls fresh values from
 * its Providers each time injectMembers runs.
 */
package io.galnovio.planner.view.detail;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

public final class TimeSlotDetailFragment_MembersInjector implements MembersInjector<TimeSlotDetailFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Stores the Providers without calling them, so get() is deferred until each injectMembers call.
   */
  public TimeSlotDetailFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<TimeSlotDetailFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new TimeSlotDetailFragment_MembersInjector(databaseAccessProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(TimeSlotDetailFragment instance) {
    // Database access is set before the logger. A throwing get() leaves the fields set before it
    // in place.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  public static void injectDatabaseAccess(TimeSlotDetailFragment instance,
      DatabaseAccess databaseAccess) {
    // Direct field assignment with no check. The component path rejects null before calling this,
    // but a null from a Provider would be stored.
    instance.databaseAccess = databaseAccess;
  }

  public static void injectAnalyticsLogger(TimeSlotDetailFragment instance,
      AnalyticsLogger analyticsLogger) {
    // Same as above, for the analytics logger field.
    instance.analyticsLogger = analyticsLogger;
  }
}
