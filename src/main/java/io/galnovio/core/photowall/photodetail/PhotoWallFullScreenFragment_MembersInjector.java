/*
 * Fills a PhotoWallFullScreenFragment's analyticsLogger and databaseAccess fields from two
 * providers. injectMembers asks the logger provider first and the database provider second, once
 * each per call, and the static inject methods assign one field from a value the caller already
 * has, with no null check.
 */
package io.galnovio.core.photowall.photodetail;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

public final class PhotoWallFullScreenFragment_MembersInjector implements MembersInjector<PhotoWallFullScreenFragment> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public PhotoWallFullScreenFragment_MembersInjector(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<PhotoWallFullScreenFragment> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new PhotoWallFullScreenFragment_MembersInjector(analyticsLoggerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(PhotoWallFullScreenFragment instance) {
    // A throw from analyticsLoggerProvider.get leaves both fields untouched; a throw from the
    // second provider leaves the logger set but databaseAccess unassigned.
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  public static void injectAnalyticsLogger(PhotoWallFullScreenFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectDatabaseAccess(PhotoWallFullScreenFragment instance,
      DatabaseAccess databaseAccess) {
    // Overwrites any earlier value on repeat injection.
    instance.databaseAccess = databaseAccess;
  }
}
