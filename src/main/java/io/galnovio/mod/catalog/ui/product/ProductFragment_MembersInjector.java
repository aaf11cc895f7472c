/*
 * Fills ProductFragment's view model factory, database access and font handler fields, the same
 * three as the list fragment. injectMembers resolves one value per provider and hands it to the
 * matching static setter, and a component may call those setters directly with values it built
 * itself. Because assignment is a plain field write, the fragment's fields must not be private.
 */
package io.galnovio.mod.catalog.ui.product;

import dagger.MembersInjector;

import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;
import io.galnovio.mod.catalog.ui.CatalogViewModelFactory;

import javax.inject.Provider;

public final class ProductFragment_MembersInjector implements MembersInjector<ProductFragment> {
  private final Provider<CatalogViewModelFactory> viewModelFactoryProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<FontHandler> fontHandlerProvider;

  /**
   * No provider is called here; construction just keeps references for later injection.
   */
  public ProductFragment_MembersInjector(
      Provider<CatalogViewModelFactory> viewModelFactoryProvider,
      Provider<DatabaseAccess> databaseAccessProvider, Provider<FontHandler> fontHandlerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.databaseAccessProvider = databaseAccessProvider;
    this.fontHandlerProvider = fontHandlerProvider;
  }

  public static MembersInjector<ProductFragment> create(
      Provider<CatalogViewModelFactory> viewModelFactoryProvider,
      Provider<DatabaseAccess> databaseAccessProvider, Provider<FontHandler> fontHandlerProvider) {
    return new ProductFragment_MembersInjector(viewModelFactoryProvider, databaseAccessProvider, fontHandlerProvider);
  }

  @Override
  public void injectMembers(ProductFragment instance) {
    // One get() per provider on each call, so injecting two fragments resolves every dependency
    // twice; nulls are not rejected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectFontHandler(instance, fontHandlerProvider.get());
  }

  public static void injectViewModelFactory(ProductFragment instance,
      CatalogViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDatabaseAccess(ProductFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }

  public static void injectFontHandler(ProductFragment instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }
}
