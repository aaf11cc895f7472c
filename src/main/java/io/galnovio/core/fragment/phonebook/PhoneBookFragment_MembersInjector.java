/*
 * Gives a PhoneBookFragment an analytics logger and a DatabaseAccess, each from its own Provider.
 * injectMembers asks both Providers once per call and hands the values to static setters that
 * write the fragment's fields directly.
 */
package io.galnovio.core.fragment.phonebook;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class PhoneBookFragment_MembersInjector implements MembersInjector<PhoneBookFragment> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  // Both Providers are stored without a null check, so a null one fails only later, when
  // injectMembers calls get on it.
  public PhoneBookFragment_MembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<PhoneBookFragment> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new PhoneBookFragment_MembersInjector(analyticsLoggerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(PhoneBookFragment instance) {
    // The order is logger first, then database access, so a failure in the second get leaves the
    // logger already assigned.
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  public static void injectAnalyticsLogger(PhoneBookFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectDatabaseAccess(PhoneBookFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
