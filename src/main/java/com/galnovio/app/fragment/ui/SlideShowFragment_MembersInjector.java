/*
 * Sets the databaseAccess and analyticsLogger fields of a SlideShowFragment. Both providers are
 * stored at construction. injectMembers asks each for a value and passes it to the matching static
 * setter, which assigns the field directly. The setters also work standalone with values obtained
 * elsewhere.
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
public final class SlideShowFragment_MembersInjector implements MembersInjector<SlideShowFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public SlideShowFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<SlideShowFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new SlideShowFragment_MembersInjector(databaseAccessProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(SlideShowFragment instance) {
    // The database is fetched and set before the logger. An exception from the first get leaves
    // analyticsLogger unset. Any null a provider returns is written unchanged.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.galnovio.app.fragment.ui.SlideShowFragment.databaseAccess")
  public static void injectDatabaseAccess(SlideShowFragment instance,
      DatabaseAccess databaseAccess) {
    // Direct field writes mean both fields must remain non-private in SlideShowFragment and keep
    // the names in the signature strings.
    instance.databaseAccess = databaseAccess;
  }

  @InjectedFieldSignature("com.galnovio.app.fragment.ui.SlideShowFragment.analyticsLogger")
  public static void injectAnalyticsLogger(SlideShowFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
