/*
 * Puts a font handler, database access and analytics logger into a RoomBookingFragment. The three
 * providers are fixed at construction. On each injectMembers call a value is pulled from every
 * provider and assigned to the fragment's field of the same name through a public static helper,
 * font first and analytics last. The helpers do no checks, so whatever a provider returns, null
 * included, lands in the field.
 */
package io.galnovio.planner.view.template.roombooking;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class RoomBookingFragment_MembersInjector implements MembersInjector<RoomBookingFragment> {
  /**
   * Providers are kept rather than values, so each injection fetches its dependency at the moment
   * it runs.
   */
  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public RoomBookingFragment_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<RoomBookingFragment> create(
      Provider<FontHandler> fontHandlerProvider, Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new RoomBookingFragment_MembersInjector(fontHandlerProvider, databaseAccessProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(RoomBookingFragment instance) {
    // The order is font, database, analytics. A provider that throws leaves every field after it
    // untouched.
    injectFontHandler(instance, fontHandlerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("io.galnovio.planner.view.template.roombooking.RoomBookingFragment.fontHandler")
  public static void injectFontHandler(RoomBookingFragment instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }

  @InjectedFieldSignature("io.galnovio.planner.view.template.roombooking.RoomBookingFragment.databaseAccess")
  public static void injectDatabaseAccess(RoomBookingFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }

  @InjectedFieldSignature("io.galnovio.planner.view.template.roombooking.RoomBookingFragment.analyticsLogger")
  public static void injectAnalyticsLogger(RoomBookingFragment instance,
      AnalyticsLogger analyticsLogger) {
    // This is a direct assignment, so the fragment's field must be visible from this package for
    // the class to compile.
    instance.analyticsLogger = analyticsLogger;
  }
}
