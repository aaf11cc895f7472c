/*
 * Fills the two dependency fields of a VCardFragment. The constructor or create stores one
 * Provider per dependency. injectMembers then asks each provider for a value and passes it to the
 * matching static setter, analytics logger first and database access second.
 */
package io.galnovio.mod.vcard.ui;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

public final class VCardFragment_MembersInjector implements MembersInjector<VCardFragment> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public VCardFragment_MembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<VCardFragment> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new VCardFragment_MembersInjector(analyticsLoggerProvider, databaseAccessProvider);
  }

  /**
   * Calls get on each provider on every run, so whether two fragments share an instance depends on
   * the providers passed in, not on this class.
   */
  @Override
  public void injectMembers(VCardFragment instance) {
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  public static void injectAnalyticsLogger(VCardFragment instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectDatabaseAccess(VCardFragment instance, DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
