/*
 * Sets the font handler field of a FilterCategoryView, taking a value from the held Provider on
 * each injectMembers call; injectFontHandler writes the field directly and also works without a
 * Provider.
 */
package io.galnovio.mod.catalog.ui.view;

import dagger.MembersInjector;

import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class FilterCategoryView_MembersInjector implements MembersInjector<FilterCategoryView> {
  private final Provider<FontHandler> fontHandlerProvider;

  public FilterCategoryView_MembersInjector(Provider<FontHandler> fontHandlerProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
  }

  public static MembersInjector<FilterCategoryView> create(
      Provider<FontHandler> fontHandlerProvider) {
    return new FilterCategoryView_MembersInjector(fontHandlerProvider);
  }

  @Override
  public void injectMembers(FilterCategoryView instance) {
    injectFontHandler(instance, fontHandlerProvider.get());
  }

  public static void injectFontHandler(FilterCategoryView instance, FontHandler fontHandler) {
    // A plain field write, so the target field must be visible from this package.
    instance.fontHandler = fontHandler;
  }
}
