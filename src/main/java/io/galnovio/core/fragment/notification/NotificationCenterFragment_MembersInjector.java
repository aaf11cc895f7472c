/*
 * Gives a NotificationCenterFragment an analytics logger and a DatabaseAccess, each from its own
 * Provider. injectMembers pulls both values per call and routes them through two static setters
 * that write the fragment's fields. Either setter can be used alone to replace one field.
 */
package io.galnovio.core.fragment.notification;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class NotificationCenterFragment_MembersInjector implements MembersInjector<NotificationCenterFragment> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public NotificationCenterFragment_MembersInjector(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<NotificationCenterFragment> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new NotificationCenterFragment_MembersInjector(analyticsLoggerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(NotificationCenterFragment instance) {
    // The logger is set before database access. If the logger Provider throws, databaseAccess is
    // left untouched; if the second get throws, the logger is already assigned.
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  public static void injectAnalyticsLogger(NotificationCenterFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectDatabaseAccess(NotificationCenterFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
