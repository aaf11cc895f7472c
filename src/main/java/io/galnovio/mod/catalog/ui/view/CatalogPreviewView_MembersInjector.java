/*
 * Fills the two injected fields of a CatalogPreviewView. injectMembers takes one value from each
 * held Provider and hands it to the matching static setter, which writes the field directly. The
 * static setters can also be called on their own to place a chosen value without any Provider.
 */
package io.galnovio.mod.catalog.ui.view;

import dagger.MembersInjector;

import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class CatalogPreviewView_MembersInjector implements MembersInjector<CatalogPreviewView> {
  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public CatalogPreviewView_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<CatalogPreviewView> create(
      Provider<FontHandler> fontHandlerProvider, Provider<DatabaseAccess> databaseAccessProvider) {
    return new CatalogPreviewView_MembersInjector(fontHandlerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(CatalogPreviewView instance) {
    // get() runs on every injection, so whether two views share one FontHandler or DatabaseAccess
    // depends only on the Provider; the font handler is always set before database access.
    injectFontHandler(instance, fontHandlerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  public static void injectFontHandler(CatalogPreviewView instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }

  public static void injectDatabaseAccess(CatalogPreviewView instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
