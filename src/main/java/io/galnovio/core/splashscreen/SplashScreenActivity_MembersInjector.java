/*
 * Sets the analyticsLogger and databaseAccess fields of SplashScreenActivity. injectMembers takes
 * one value from each provider, the logger first and then the database access, and assigns them.
 * The static helpers each assign one field, for callers that already hold the value.
 */
package io.galnovio.core.splashscreen;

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
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  // Providers are kept rather than values, so each injectMembers call asks for new ones; whether
  // these are the same instance depends on the provider's scope.
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public SplashScreenActivity_MembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new SplashScreenActivity_MembersInjector(analyticsLoggerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  // The annotation records which field this method fills.
  @InjectedFieldSignature("io.galnovio.core.splashscreen.SplashScreenActivity.analyticsLogger")
  public static void injectAnalyticsLogger(SplashScreenActivity instance,
      AnalyticsLogger analyticsLogger) {
    // Plain field write, so the field cannot be private in SplashScreenActivity; no null check is
    // made.
    instance.analyticsLogger = analyticsLogger;
  }

  @InjectedFieldSignature("io.galnovio.core.splashscreen.SplashScreenActivity.databaseAccess")
  public static void injectDatabaseAccess(SplashScreenActivity instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
