/*
 * Fills a PluginWebFragment's databaseAccess and analyticsLogger in one of two ways: injectMembers
 * pulls one value from each provider, while the static setters take ready values, and the
 * component calls those setters.
 */
package io.galnovio.pluginweb.ui;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

/**
 * Writes databaseAccess and analyticsLogger directly; PluginWebFragment must keep these fields
 * non-private and in io.galnovio.pluginweb.ui.
 */
public final class PluginWebFragment_MembersInjector implements MembersInjector<PluginWebFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public PluginWebFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order: database
   * access first, then analytics.
   */
  public static MembersInjector<PluginWebFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new PluginWebFragment_MembersInjector(databaseAccessProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(PluginWebFragment instance) {
    // Each call fetches from both providers again. If the first get throws, neither field is set;
    // if the second throws, only databaseAccess has been written.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  public static void injectDatabaseAccess(PluginWebFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }

  public static void injectAnalyticsLogger(PluginWebFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
