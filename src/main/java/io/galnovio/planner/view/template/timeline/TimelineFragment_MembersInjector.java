/*
 * Fills the font handler, analytics logger and database access fields of a TimelineFragment. The
 * constructor captures one provider for each. injectMembers fetches a value from each provider in
 * that order and hands it to a static helper that writes the field. Callers outside injectMembers
 * can use the same helpers to replace a single dependency, for example in a test.
 */
package io.galnovio.planner.view.template.timeline;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class TimelineFragment_MembersInjector implements MembersInjector<TimelineFragment> {
  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  /**
   * The constructor order is font, analytics, database, and create mirrors it. Because the
   * Provider types are distinct, a call with the arguments mismatched does not compile.
   */
  public TimelineFragment_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<TimelineFragment> create(
      Provider<FontHandler> fontHandlerProvider, Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new TimelineFragment_MembersInjector(fontHandlerProvider, analyticsLoggerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(TimelineFragment instance) {
    // The analytics logger is set before database access here, unlike in the room booking
    // injector. The order only matters if a provider throws partway through.
    injectFontHandler(instance, fontHandlerProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  @InjectedFieldSignature("io.galnovio.planner.view.template.timeline.TimelineFragment.fontHandler")
  public static void injectFontHandler(TimelineFragment instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }

  @InjectedFieldSignature("io.galnovio.planner.view.template.timeline.TimelineFragment.analyticsLogger")
  public static void injectAnalyticsLogger(TimelineFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  @InjectedFieldSignature("io.galnovio.planner.view.template.timeline.TimelineFragment.databaseAccess")
  public static void injectDatabaseAccess(TimelineFragment instance,
      DatabaseAccess databaseAccess) {
    // No null check is made, so a null from the provider overwrites any existing value.
    instance.databaseAccess = databaseAccess;
  }
}
