/*
 * Writes a font handler, analytics logger and database access into an OnboardingSingleFragment's
 * fields. Used as an object, it pulls one value from each of three providers in injectMembers. Its
 * static setters can also be called alone, which is how DaggerOnBoardingComponent uses them, with
 * values it has already null-checked.
 */
package io.galnovio.onboarding.ui.single;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingSingleFragment_MembersInjector implements MembersInjector<OnboardingSingleFragment> {
  // Providers are held rather than values, so each injectMembers call asks them anew.
  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public OnboardingSingleFragment_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  // Equivalent to the constructor and adds no checks on the providers.
  public static MembersInjector<OnboardingSingleFragment> create(
      Provider<FontHandler> fontHandlerProvider, Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new OnboardingSingleFragment_MembersInjector(fontHandlerProvider, analyticsLoggerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(OnboardingSingleFragment instance) {
    // Fetches and assigns in the order font, analytics, database. A provider that throws leaves
    // earlier fields set and later ones untouched, and a null result is assigned as is.
    injectFontHandler(instance, fontHandlerProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  // Writes the field directly, so it must not be private; calling again overwrites the previous
  // value.
  public static void injectFontHandler(OnboardingSingleFragment instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }

  public static void injectAnalyticsLogger(OnboardingSingleFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectDatabaseAccess(OnboardingSingleFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
