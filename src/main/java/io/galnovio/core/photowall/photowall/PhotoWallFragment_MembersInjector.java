/*
 * Fills a PhotoWallFragment's analyticsLogger and databaseAccess fields, using the same providers
 * and call order as the full-screen photo fragment's injector but aimed at a different fragment
 * type. injectMembers queries each provider once per call, logger first.
 */
package io.galnovio.core.photowall.photowall;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

public final class PhotoWallFragment_MembersInjector implements MembersInjector<PhotoWallFragment> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public PhotoWallFragment_MembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<PhotoWallFragment> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new PhotoWallFragment_MembersInjector(analyticsLoggerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(PhotoWallFragment instance) {
    // Providers are queried at injection time, not at construction, so the values stored depend on
    // the bindings when injectMembers runs.
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  public static void injectAnalyticsLogger(PhotoWallFragment instance,
      AnalyticsLogger analyticsLogger) {
    // Direct assignment; a repeat call replaces the earlier logger.
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectDatabaseAccess(PhotoWallFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
