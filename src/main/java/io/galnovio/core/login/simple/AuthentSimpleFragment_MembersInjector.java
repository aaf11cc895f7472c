/*
 * Sets an AuthentSimpleFragment's databaseAccess and analyticsLogger fields from two providers
 * held since construction. injectMembers calls each provider's get() once per call, database
 * access first, and passes the values to the static setters. The static setters can also be used
 * directly with values obtained elsewhere.
 */
package io.galnovio.core.login.simple;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

public final class AuthentSimpleFragment_MembersInjector implements MembersInjector<AuthentSimpleFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public AuthentSimpleFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<AuthentSimpleFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new AuthentSimpleFragment_MembersInjector(databaseAccessProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(AuthentSimpleFragment instance) {
    // If the database provider throws, the logger is never requested and analyticsLogger keeps its
    // previous value.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * This assigns the field without a null check, so a null argument overwrites any earlier value
   * with null.
   */
  public static void injectDatabaseAccess(AuthentSimpleFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }

  public static void injectAnalyticsLogger(AuthentSimpleFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
