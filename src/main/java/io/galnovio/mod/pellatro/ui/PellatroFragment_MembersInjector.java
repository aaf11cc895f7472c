/*
 * Sets the four injected fields of a PellatroFragment. It does so either from stored providers
 * through injectMembers or directly through the static inject methods, which
 * DaggerPellatroComponent calls with values it has already resolved. The static setters assign the
 * fragment's fields directly, so those fields cannot be private.
 */
package io.galnovio.mod.pellatro.ui;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class PellatroFragment_MembersInjector implements MembersInjector<PellatroFragment> {
  /**
   * Providers are held unresolved. Each injectMembers call invokes get() on all four, so whether a
   * value is shared across fragments depends on the provider.
   */
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<PellatroViewModelFactory> viewModelFactoryProvider;

  public PellatroFragment_MembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider, Provider<FontHandler> fontHandlerProvider,
      Provider<PellatroViewModelFactory> viewModelFactoryProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
    this.fontHandlerProvider = fontHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PellatroFragment> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider, Provider<FontHandler> fontHandlerProvider,
      Provider<PellatroViewModelFactory> viewModelFactoryProvider) {
    return new PellatroFragment_MembersInjector(analyticsLoggerProvider, databaseAccessProvider, fontHandlerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PellatroFragment instance) {
    // Values are fetched and assigned one by one in this order, so an exception from a later
    // provider leaves the earlier fields already set.
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectFontHandler(instance, fontHandlerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * There is no null check here, so whatever value is passed, including null, is stored as is.
   */
  public static void injectAnalyticsLogger(PellatroFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectDatabaseAccess(PellatroFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }

  public static void injectFontHandler(PellatroFragment instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }

  public static void injectViewModelFactory(PellatroFragment instance,
      PellatroViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
