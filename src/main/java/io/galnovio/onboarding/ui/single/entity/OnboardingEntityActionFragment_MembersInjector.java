/*
 * Fills the font handler, analytics logger and database access fields of an
 * OnboardingEntityActionFragment. As an instance, injectMembers draws one value from each stored
 * provider. The static setters work without an instance; DaggerOnBoardingComponent calls them with
 * values it has null-checked.
 */
package io.galnovio.onboarding.ui.single.entity;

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
public final class OnboardingEntityActionFragment_MembersInjector implements MembersInjector<OnboardingEntityActionFragment> {
  // Providers, not values, are stored, so every injectMembers call fetches fresh results from
  // them.
  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public OnboardingEntityActionFragment_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  // Same as calling the constructor; the providers are not checked for null.
  public static MembersInjector<OnboardingEntityActionFragment> create(
      Provider<FontHandler> fontHandlerProvider, Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new OnboardingEntityActionFragment_MembersInjector(fontHandlerProvider, analyticsLoggerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(OnboardingEntityActionFragment instance) {
    // Order is font, analytics, database. If a provider throws midway, earlier assignments remain
    // and later fields keep their old values. A null from a provider is written unchanged.
    injectFontHandler(instance, fontHandlerProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  // Plain field assignment with no checks, which requires the field to be accessible from this
  // package; repeated calls overwrite.
  public static void injectFontHandler(OnboardingEntityActionFragment instance,
      FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }

  public static void injectAnalyticsLogger(OnboardingEntityActionFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectDatabaseAccess(OnboardingEntityActionFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
