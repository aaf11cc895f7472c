/*
 * Sets a UserViewFragment's databaseAccess and analyticsLogger fields from two providers that are
 * held since construction. injectMembers asks each provider for a value and hands it to a static
 * setter. The static setters can also be called directly with values obtained elsewhere, and
 * create is a static alternative to the constructor.
 */
package io.galnovio.core.fragment.user;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

public final class UserViewFragment_MembersInjector implements MembersInjector<UserViewFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public UserViewFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<UserViewFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new UserViewFragment_MembersInjector(databaseAccessProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(UserViewFragment instance) {
    // Each call asks both providers again, so whether two fragments share an instance depends on
    // what the providers return.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectDatabaseAccess(UserViewFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }

  public static void injectAnalyticsLogger(UserViewFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
