/*
 * Writes a FontHandler into a NavigationDrawerAdapter's fontHandler field, either from the held
 * provider through injectMembers or from a caller-supplied value through the static
 * injectFontHandler, which the adapter factory calls right after construction.
 */
package io.galnovio.core.menu.drawer;

import dagger.MembersInjector;

import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class NavigationDrawerAdapter_MembersInjector implements MembersInjector<NavigationDrawerAdapter> {
  private final Provider<FontHandler> fontHandlerProvider;

  public NavigationDrawerAdapter_MembersInjector(Provider<FontHandler> fontHandlerProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
  }

  public static MembersInjector<NavigationDrawerAdapter> create(
      Provider<FontHandler> fontHandlerProvider) {
    return new NavigationDrawerAdapter_MembersInjector(fontHandlerProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerAdapter instance) {
    injectFontHandler(instance, fontHandlerProvider.get());
  }

  /**
   * Plain field assignment with no null check; a second call replaces the earlier handler.
   */
  public static void injectFontHandler(NavigationDrawerAdapter instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }
}
