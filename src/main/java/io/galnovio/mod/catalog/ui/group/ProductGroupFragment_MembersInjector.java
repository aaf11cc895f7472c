/*
 * Assigns the four injected fields of ProductGroupFragment: view model factory, database access,
 * font handler and analytics logger. An instance built with four providers fills them all through
 * injectMembers, while the static setters let a component assign each field from a value it
 * already holds. The setters write the fields directly, so those fields must not be private.
 */
package io.galnovio.mod.catalog.ui.group;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;
import io.galnovio.mod.catalog.ui.CatalogViewModelFactory;

import javax.inject.Provider;

public final class ProductGroupFragment_MembersInjector implements MembersInjector<ProductGroupFragment> {
  private final Provider<CatalogViewModelFactory> viewModelFactoryProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Only stores the providers; none is queried until injectMembers runs.
   */
  public ProductGroupFragment_MembersInjector(Provider<CatalogViewModelFactory> viewModelFactoryProvider,
      Provider<DatabaseAccess> databaseAccessProvider, Provider<FontHandler> fontHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.databaseAccessProvider = databaseAccessProvider;
    this.fontHandlerProvider = fontHandlerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<ProductGroupFragment> create(
      Provider<CatalogViewModelFactory> viewModelFactoryProvider,
      Provider<DatabaseAccess> databaseAccessProvider, Provider<FontHandler> fontHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ProductGroupFragment_MembersInjector(viewModelFactoryProvider, databaseAccessProvider, fontHandlerProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(ProductGroupFragment instance) {
    // Each provider's get() is called once per injection, in field order, so a provider that
    // creates new objects gives every fragment its own; a null result is assigned as is, with no
    // check.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectFontHandler(instance, fontHandlerProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  public static void injectViewModelFactory(ProductGroupFragment instance,
      CatalogViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDatabaseAccess(ProductGroupFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }

  public static void injectFontHandler(ProductGroupFragment instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }

  public static void injectAnalyticsLogger(ProductGroupFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
