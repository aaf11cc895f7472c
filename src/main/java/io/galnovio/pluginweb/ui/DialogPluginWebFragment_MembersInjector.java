/*
 * Sets a DialogPluginWebFragment's analyticsLogger and databaseAccess fields in one of two ways:
 * injectMembers pulls each value from its provider, while the static helpers take ready values,
 * which is how the component calls them.
 */
package io.galnovio.pluginweb.ui;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

public final class DialogPluginWebFragment_MembersInjector implements MembersInjector<DialogPluginWebFragment> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public DialogPluginWebFragment_MembersInjector(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<DialogPluginWebFragment> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new DialogPluginWebFragment_MembersInjector(analyticsLoggerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(DialogPluginWebFragment instance) {
    // Each injection calls get on both providers, so whether fragments share instances depends on
    // the providers. The analytics logger is set before database access.
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  public static void injectAnalyticsLogger(DialogPluginWebFragment instance,
      AnalyticsLogger analyticsLogger) {
    // This is a direct field write, so the field must stay non-private and in this package.
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectDatabaseAccess(DialogPluginWebFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
