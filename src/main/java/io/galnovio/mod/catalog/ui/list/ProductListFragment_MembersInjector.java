/*
 * Assigns the view model factory, database access and font handler fields of ProductListFragment.
 * The instance form reads one value from each provider in injectMembers; the static setters serve
 * callers that already hold the values, such as a component passing a freshly built
 * CatalogViewModelFactory. Fields are written directly, so they must not be private.
 */
package io.galnovio.mod.catalog.ui.list;

import dagger.MembersInjector;

import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;
import io.galnovio.mod.catalog.ui.CatalogViewModelFactory;

import javax.inject.Provider;

public final class ProductListFragment_MembersInjector implements MembersInjector<ProductListFragment> {
  private final Provider<CatalogViewModelFactory> viewModelFactoryProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<FontHandler> fontHandlerProvider;

  /**
   * Keeps the providers unresolved; values are fetched only when injectMembers runs.
   */
  public ProductListFragment_MembersInjector(
      Provider<CatalogViewModelFactory> viewModelFactoryProvider,
      Provider<DatabaseAccess> databaseAccessProvider, Provider<FontHandler> fontHandlerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.databaseAccessProvider = databaseAccessProvider;
    this.fontHandlerProvider = fontHandlerProvider;
  }

  public static MembersInjector<ProductListFragment> create(
      Provider<CatalogViewModelFactory> viewModelFactoryProvider,
      Provider<DatabaseAccess> databaseAccessProvider, Provider<FontHandler> fontHandlerProvider) {
    return new ProductListFragment_MembersInjector(viewModelFactoryProvider, databaseAccessProvider, fontHandlerProvider);
  }

  @Override
  public void injectMembers(ProductListFragment instance) {
    // Queries each provider once, in this order, and assigns a null result unchanged.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectFontHandler(instance, fontHandlerProvider.get());
  }

  public static void injectViewModelFactory(ProductListFragment instance,
      CatalogViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDatabaseAccess(ProductListFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }

  public static void injectFontHandler(ProductListFragment instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }
}
