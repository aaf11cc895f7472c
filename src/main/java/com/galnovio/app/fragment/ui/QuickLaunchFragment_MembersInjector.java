/*
 * Sets the databaseAccess and analyticsLogger fields of a QuickLaunchFragment. Two providers are
 * held from construction. injectMembers asks each for a value and hands it to the matching static
 * setter, which writes the field directly. Either setter can also be used alone when the value is
 * already at hand.
 */
package com.galnovio.app.fragment.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuickLaunchFragment_MembersInjector implements MembersInjector<QuickLaunchFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public QuickLaunchFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<QuickLaunchFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new QuickLaunchFragment_MembersInjector(databaseAccessProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(QuickLaunchFragment instance) {
    // The database comes first, then the logger. If the database get throws, the logger is never
    // requested and analyticsLogger keeps its prior value. Results are written without null
    // checks.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.galnovio.app.fragment.ui.QuickLaunchFragment.databaseAccess")
  public static void injectDatabaseAccess(QuickLaunchFragment instance,
      DatabaseAccess databaseAccess) {
    // Both setters assign fields directly, so databaseAccess and analyticsLogger must stay
    // non-private under these names in QuickLaunchFragment.
    instance.databaseAccess = databaseAccess;
  }

  @InjectedFieldSignature("com.galnovio.app.fragment.ui.QuickLaunchFragment.analyticsLogger")
  public static void injectAnalyticsLogger(QuickLaunchFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
